/*
 * Halves the sample rate of an audio file in place. It reads the whole file into memory, keeps
 * only every second 2-byte frame and writes the result back over the same path. Any header bytes
 * are treated as samples too.
 */
package com.meldelia.speechRecognizer;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SampleRateChanger
{
	public static void changeSampleRate( String audioPath)
	{

		try
		{
			// A missing file throws FileNotFoundException, which the catch below logs, leaving the
			// file unchanged.
			byte[] bytes = toByteArray(audioPath);
			ByteArrayInputStream 	bais = new ByteArrayInputStream(bytes) ;
			ByteArrayOutputStream 	baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[2];
			int size = 2 ;
			// every other 2-byte sample is dropped, starting with the first, which halves the sample rate
			boolean isKeepSample = false;
			// Trace for 6 bytes: pair 0 is dropped, pair 1 is kept and pair 2 is dropped, so 2
			// bytes remain. With an odd length, the last read returns 1 byte.
			while( (size =  bais.read(buffer, 0, 2)) > 0 ){
				if(isKeepSample)
					baos.write(buffer, 0, size);
				isKeepSample = !isKeepSample;
			}

			// The file is reopened for writing only after all of it has been read into memory,
			// which is why the same path can be used for input and output.
			try (FileOutputStream fos = new FileOutputStream(audioPath))
			{
				fos.write(baos.toByteArray()) ;
			}

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}


	public static byte[] toByteArray(String filePath) throws IOException
	{
		File f = new File(filePath);
		if (!f.exists())
		{
			throw new FileNotFoundException(filePath);
		}

		ByteArrayOutputStream bos = new ByteArrayOutputStream((int) f.length());
		BufferedInputStream in = null;
		try
		{
			in = new BufferedInputStream(new FileInputStream(f));
			int buf_size = 1024;
			byte[] buffer = new byte[buf_size];
			int len = 0;
			while (-1 != (len = in.read(buffer, 0, buf_size)))
			{
				bos.write(buffer, 0, len);
			}
			return bos.toByteArray();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// The exception is logged and rethrown; the finally block still closes both streams.
			throw e;
		}
		finally
		{
			try
			{
				if (in != null)
					in.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			bos.close();
		}
	}
}
