/*
 * Checks that SampleRateChanger.changeSampleRate rewrites a file in place, keeping every second
 * two-byte sample, and creates nothing for a path that does not exist.
 */
package com.meldelia.speechRecognizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class SampleRateChangerTest {

    @Test
    public void everyOtherSampleIsDroppedAndAMissingFileIsLeftAlone() throws Exception {
        File audio = File.createTempFile("voice", ".pcm");
        Files.write(audio.toPath(), new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9});

        SampleRateChanger.changeSampleRate(audio.getPath());
        // Nine bytes make pairs 1-2, 3-4, 5-6, 7-8 and a lone 9; pairs two and four stay, and the
        // lone byte is dropped.
        assertArrayEquals(new byte[] {3, 4, 7, 8}, Files.readAllBytes(audio.toPath()));

        File missing = new File(audio.getParentFile(), "missing-" + audio.getName());
        SampleRateChanger.changeSampleRate(missing.getPath());
        assertFalse(missing.exists());
    }
}
