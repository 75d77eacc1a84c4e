/*
 * Downloads an APK for a Cocos2d-x game and reports progress to a Lua callback. downloadApk reads
 * a JSON string of string values and starts a thread. That thread picks a storage folder, checks
 * that the target path stays inside it and calls downloadApkInBackground, which sends progress
 * JSON through callLuaOnGLThread. On success the Lua function is released and the package
 * installer is opened; on failure the callback gets {"connect":"false"}. Calls into Lua are posted
 * to the GL thread, and a callback id of 0 means no callback. downloadApkInBackground1 does the
 * same download with Apache HttpClient.
 */
package com.meldelia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApkUpdate 
{
	private static final String APP_FOLDER = "youai";
	private static final String Tag = "cocos2d-x debug info";
	
	public static void downloadApk(String jsonParams, final int luaCallFunc)
	{
		try
		{
			// Every value is read with getString. An empty object makes names() return null, and
			// the loop then throws a NullPointerException that is not caught here.
			JSONObject jsonObject = new JSONObject(jsonParams);
			JSONArray jsonArray = jsonObject.names();
			Bundle bundle = new Bundle();
			for(int i = 0 ; i < jsonArray.length(); ++i)
			{
				bundle.putString(jsonArray.getString(i), jsonObject.getString(jsonArray.getString(i)));
			}
			
			// Null when "url" is absent; new URL(null) then throws inside downloadApkInBackground,
			// which returns false and the failure message is sent.
			final String url = bundle.getString("url");
			final String apkName = (null == bundle.getString("apkName") ? "default.apk" : bundle.getString("apkName"));
			Runnable run = new Runnable(){
				@Override
				public void run() {
					// 创建存放文件的根目录
					File downloadFile = null;

					// Uses external storage when it is mounted, otherwise the download cache
					// directory.
					String sdcardState = Environment.getExternalStorageState();
					boolean sdcardExist = sdcardState
							.equals(Environment.MEDIA_MOUNTED);
					if (sdcardExist)
					{
						downloadFile = Environment.getExternalStorageDirectory();
					}
					else
					{
						downloadFile = Environment.getDownloadCacheDirectory();
					}

					// 文件存放路径
					File filepath = new File(downloadFile + File.separator
							+ APP_FOLDER);
					if (!filepath.exists())
					{
						// The result of mkdir is not checked; if the folder is missing, opening
						// the output stream fails and the download reports failure.
						filepath.mkdir();
					}
					
					File outputFile = new File(filepath, apkName);

					// Short-circuit order puts the path check first, so a name such as "../x.apk"
					// that resolves outside the folder is rejected before any network access and
					// only the failure message is sent.
					if (isInsideFolder(filepath, outputFile)
							&& true == ApkUpdate.downloadApkInBackground(url, outputFile, luaCallFunc))
					{
						//回收function
						relaseLuaFunction(luaCallFunc);
						//安装
						installApk(outputFile);
					}
					else
					{
						// Builds the failure payload {"connect":"false"} through the same
						// key/value map pattern used for progress.
						JSONObject failed = new JSONObject();
						String[] keySets = {"connect"};
						String[] values  = {"false"};
						Map<String,String> objMap = new HashMap<String,String>();
						for(int i = 0; i < keySets.length; ++i)
						{
							objMap.put(keySets[i], values[i]);
						}
						for(Map.Entry<String, String> d : objMap.entrySet()) {
							try {
								failed.put(d.getKey(),d.getValue());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}			
						ApkUpdate.callLuaOnGLThread(luaCallFunc, failed);
					}			
				}
			};
			
			// Runs on a new thread so the network and file work stay off the caller's thread.
			new Thread(null, run).start();
		
			
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	private static boolean isInsideFolder(File folder, File file)
	{
		try
		{
			// The trailing separator stops a sibling such as ".../youai2/x.apk" from matching the
			// base ".../youai".
			String base = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		}
		catch (IOException e)
		{
			// A path that cannot be made canonical counts as outside the folder.
			return false;
		}
	}
	
	public static void installApk(File apkdir)
	{
		// Intent.ACTION_VIEW - 浏览windows
		// setFlags - 在新的历史记录堆栈中启动新的活动
		// 创建 Uri路径，并将APP安装的路径传入
		if (false == apkdir.exists())
		{
			return;
		}
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apkdir),  
		        "application/vnd.android.package-archive");   
		Context context = Cocos2dxActivity.getContext();
		context.startActivity(intent);
	}

	/**
	 * 下载
	 * @param url
	 * @param filepath
	 * @param luaCallbackFunc
	 * @return
	 */
	public static boolean downloadApkInBackground(String url, File filepath, int luaCallbackFunc)
	{
		boolean result = false;
		try
		{
			URL mUrl = new URL(url); 
			HttpURLConnection conn = (HttpURLConnection)mUrl.openConnection();
			Log.d(Tag, "connect to url");
			// Only a read timeout of 30 seconds is set; the connect call has no explicit timeout
			// here.
			conn.setReadTimeout(30000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.connect();
			// Any status other than 200 returns false without reading the body.
			if (HttpURLConnection.HTTP_OK == conn.getResponseCode())
			{
				int currentLen = 0;
				// -1 when the server sends no length, which the progress formula below handles.
				int totalLen = conn.getContentLength();
				int preProgress = -1;
				
				try (InputStream streamMain = conn.getInputStream();
						FileOutputStream stream = new FileOutputStream(filepath))
				{
					byte []bytes = new byte[1024];
					int len = 0;
					while((len = streamMain.read(bytes)) != -1){
						currentLen += len;                    
						// without a content length the progress stays 0, reported once
						int progress = totalLen > 0 ? (int)(currentLen * 100.0 / totalLen) : 0;
						stream.write(bytes, 0, len);
						// preProgress starts at -1, so the first chunk always reports. Example:
						// with totalLen 2048 and two 1024-byte reads, progress is 50 and then 100,
						// giving two callbacks.
						if (preProgress != progress)
						{
							//while progress changed, call the lua callback
							JSONObject successInfo = new JSONObject();
							String[] keySets = {"progress", "fileSize"};
							String[] values  = {String.valueOf(progress), String.valueOf(totalLen)};
							Map<String,String> objMap = new HashMap<String,String>();
							for(int i = 0; i < keySets.length; ++i)
							{
								objMap.put(keySets[i], values[i]);
							}
							for(Map.Entry<String, String> d : objMap.entrySet()) {
								successInfo.put(d.getKey(),d.getValue());
							}					
							
						   ApkUpdate.callLuaOnGLThread(luaCallbackFunc, successInfo);
						   preProgress = progress;
						}
					}
					stream.flush();
				}
				// Set only after the try-with-resources block has closed both streams without an
				// exception.
				result = true;
			}
			
		}
		catch (Exception e)
		{
			// Any exception, including a malformed URL or a JSON error, leaves result false.
			Log.e(Tag, "downloadFile catch Exception:", e);
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Alternative download over Apache HttpClient that saves the entity body for any response
	 * status and reports "downFileSize" as bytes downloaded so far rather than the total size.
	 */
	public static boolean downloadApkInBackground1(String filename, File filepath, int luaCallbackFunc) 
	{
		
		Log.d(Tag, filename);
		Log.d(Tag, filepath.getPath());
		boolean result = false;
		DefaultHttpClient client = new DefaultHttpClient();
		try{
	        HttpGet get = new HttpGet(filename);
	        HttpResponse response;
	        response = client.execute(get);
	        HttpEntity entity = response.getEntity();
	        InputStream streamMain = entity.getContent();
	        if(streamMain != null){
	            // 创建一个Fileoutputstream对象
	            try (FileOutputStream stream = new FileOutputStream(filepath))
	            {
	                final int buf_size = 1024;
	                byte[] buf = new byte[buf_size];
	                int size = 0;
	                int loadSize = 0;
	                int preProgress = -1;
	                // The long content length is cast to int; it is -1 when unknown.
	                int fileSize = (int) entity.getContentLength();
	                while ((size = streamMain.read(buf)) != -1) {
	                    loadSize += size;
	                    // without a content length the progress stays 0, reported once
	                    int progress = fileSize > 0 ? (int)(loadSize * 100.0 / fileSize) : 0;
	                    stream.write(buf, 0, size);
	                    
	                    if (preProgress != progress)
	                    {
	                    	//while progress changed, call the lua callback
	                    	JSONObject successInfo = new JSONObject();
	                    	String[] keySets = {"progress", "downFileSize"};
	                    	String[] values  = {String.valueOf(progress), String.valueOf(loadSize)};
	                    	Map<String,String> objMap = new HashMap<String,String>();
	                    	for(int i = 0; i < keySets.length; ++i)
	                    	{
	                    		objMap.put(keySets[i], values[i]);
	                    	}
	                    	for(Map.Entry<String, String> d : objMap.entrySet()) {
	                    		successInfo.put(d.getKey(),d.getValue());
	                    	}					

	                    	ApkUpdate.callLuaOnGLThread(luaCallbackFunc, successInfo);
	                    	preProgress = progress;
	                    }
	                }
	                stream.flush();
	            }
                streamMain.close();
			result = true;
	        }
		}catch(Exception e)
		{
			Log.e(Tag, "downloadFile catch Exception:", e);
			e.printStackTrace();
		}
		finally
		{
			// The connection manager is shut down whether the download succeeded or threw.
			client.getConnectionManager().shutdown();
		}
	    return result;
	}
	
	public static void callLuaOnGLThread(final int luaCallbackFunc, JSONObject successInfo)
	{
		// 0 means no Lua callback, so nothing is posted.
		if (0 == luaCallbackFunc)
		{
			return;
		}
		
		// The JSON is serialized on the calling thread, so the GL-thread runnable only captures an
		// immutable string.
		final String jsonData = successInfo.toString();
		// The cast assumes the current context is a Cocos2dxActivity; any other context throws
		// ClassCastException.
		Context context = Cocos2dxActivity.getContext();
	    ((Cocos2dxActivity)context).runOnGLThread(new Runnable() 
    	{	        
	        @Override
	        public void run() 
	        {
	        	Log.i(Tag, jsonData);
	        	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunc, jsonData);
	        }
	    });
	}
	
    public static void relaseLuaFunction(final int luaCallbackFunc)
    {
    	// Uses the same rule as callLuaOnGLThread: id 0 has no Lua function to release.
    	if (0 == luaCallbackFunc)
    	{
    		return;
    	}	
    	
    	Context context = Cocos2dxActivity.getContext();
	    ((Cocos2dxActivity)context).runOnGLThread(new Runnable() 
		{	        
	        @Override
	        public void run() 
	        {
                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunc);
	        }
	    });
    }
}
