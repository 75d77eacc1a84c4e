/*
 * Stand-in for the cocos2d-x engine, which is not rebuilt here. Not the engine: it holds only what
 * com.meldelia.utils.ApkUpdate calls.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/** Keeps what the Lua functions would receive, since there is no Lua here. */
public class Cocos2dxLuaJavaBridge {
    private static final List<String> calls = new ArrayList<>();
    private static final List<Integer> released = new ArrayList<>();

    public static synchronized int callLuaFunctionWithString(int luaFunctionId, String value) {
        calls.add(luaFunctionId + ":" + value);
        return 0;
    }

    public static synchronized int releaseLuaFunction(int luaFunctionId) {
        released.add(luaFunctionId);
        return 0;
    }

    /** Each call as "functionId:value", oldest first. */
    public static synchronized List<String> getCalls() {
        return new ArrayList<>(calls);
    }

    /** The ids of the released functions, oldest first. */
    public static synchronized List<Integer> getReleased() {
        return new ArrayList<>(released);
    }
}
