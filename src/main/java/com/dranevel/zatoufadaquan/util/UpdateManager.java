/*
 * Downloads an update APK in the background and stores it as SuMeiZhuShou.apk under cacheDir, the
 * same path getApkFile returns. download creates one UpdateDownloaderTask per call. The task
 * fetches the URL with AndroidHttpClient, follows one Location redirect, reports percent progress
 * to a ProgressBar and writes the bytes to the file. onPostExecute then broadcasts "updateend" on
 * success or "updatecancel" otherwise. cacheDir is chosen once, in the private constructor reached
 * through getInstance.
 */
package com.dranevel.zatoufadaquan.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ProgressBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class UpdateManager
{
	private String LOG_TAG = "UpdateManager";
	private File cacheDir;
	private static UpdateManager instance = null;
	public static UpdateManager getInstance()
	{
		if (instance == null)
			instance = new UpdateManager();
		return instance;
	}

	/**
	 * Cancels and removes the task stored under url, and skips an empty map. ConcurrentHashMap
	 * iterators tolerate removal during the loop.
	 */
	private void removedowntasks(ConcurrentHashMap<String, UpdateDownloaderTask> UpdateDownloaderTasks, String url)
	{
		if (UpdateDownloaderTasks.size() > 0) {
				
					Iterator<Map.Entry<String, UpdateDownloaderTask>> iter = UpdateDownloaderTasks.entrySet()
						.iterator();
				while (iter.hasNext()) {
					Map.Entry<String, UpdateDownloaderTask> entry = iter
						.next();
					Object key = entry.getKey();
					if (key.equals(url)) {
							UpdateDownloaderTasks.get(key)
								.cancel(true);
							UpdateDownloaderTasks.remove(key);
					
					}
				}
			
		}

	}
	/**
	 * Uses a folder on external storage when its state is "mounted", otherwise the app's internal
	 * cache directory, and creates either one if it is missing. bSD records the same check.
	 */
	private UpdateManager() {
		if (Environment.getExternalStorageState().equals("mounted")){
			this.cacheDir = new File(android.os.Environment.getExternalStorageDirectory(), "/sumeizhushou/");
	        if(!cacheDir.exists())
	            cacheDir.mkdirs();}
		else{
			this.cacheDir = MyApplication.getMyContext().getCacheDir();
		if(!cacheDir.exists())
            cacheDir.mkdirs();}
		
		bSD = Environment.getExternalStorageState().equals("mounted");
	}
	static boolean bSD = false;
	
	public final int BITMAP_DOWNLAOD_SUCCESS = 100000;

	public final int BITMAP_DOWNLAOD_FAILED = 100001;

	public final int BITMAP_DOWNLAOD_ERROR = 100002;

	public final int BITMAP_DOWNLAOD_CANCEL = 100003;

	class UpdateDownloaderTask extends AsyncTask<String, Integer, Boolean> {
		public int nProgress = 0;
		private String url;
		/**
		 * Starts true and is cleared by onCancelled. Once it is false, the read loop in
		 * downloadApk stops and the data is not written.
		 */
		private boolean finished = true;
		private ProgressBar pb;
		private WeakReference<ProgressBar> progressBarReference;
		public void releaseReference() {
			progressBarReference=null;
		}
		public void setUrl(String url) {
			this.url = url;
		}

		/**
		 * Resets the bar to 0 at once, so pb must not be null. download always calls this with the
		 * caller's bar.
		 */
		public void setProgressBar(ProgressBar pb) {
			this.pb = pb;
			this.pb.setProgress(0);
		}

		public String getUrl() {
			return url;
		}

		/**
		 * Writes the whole buffer in one call and replaces any earlier file. Returns false when
		 * cacheDir is null or writing throws.
		 */
		private boolean write2File(byte[] data){
			if(cacheDir==null)
				return false;
			File f=new File(cacheDir,"SuMeiZhuShou.apk");
			try (OutputStream os = new FileOutputStream(f)) {
				os.write(data);
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			}
			return true;
		}
		
		private boolean isWifiEnable( Context ctx)
		{
			boolean ret=true;
			WifiManager wifiManager=(WifiManager)ctx.getSystemService(Context.WIFI_SERVICE);
			// A missing WifiManager counts as Wi-Fi off, which makes setHttpProxy try the APN
			// proxy.
			ret=(wifiManager==null?false:wifiManager.isWifiEnabled());
			return ret;
		}
		
		/**
		 * Only when Wi-Fi is off, it reads the proxy host and port from the preferred APN row and
		 * sets them as the client's default proxy. A blank or unparsable port stays 80, and a
		 * blank host sets no proxy.
		 */
		private void setHttpProxy(HttpParams httpParams)
		{
			if(!isWifiEnable( MyApplication.getMyContext())&&httpParams!=null){
				final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
	 
				ContentResolver resolver = MyApplication.getMyContext().getContentResolver();
				Cursor mCursor = resolver.query(PREFERRED_APN_URI, null, null, null, null);
			
				if(mCursor != null && mCursor.moveToFirst()){
				    String proxyStr = mCursor.getString(mCursor.getColumnIndex("proxy"));
				    String portStr =  mCursor.getString(mCursor.getColumnIndex("port"));
				    int port=80;
				    if(portStr!=null&&portStr.trim().length()>0){
				    	try{ port=Integer.parseInt(portStr);}
				    	catch(Exception ex){ex.printStackTrace();}
				    }
				    if(proxyStr!=null&&proxyStr.trim().length()>0){
					    HttpHost proxy =new HttpHost(proxyStr,port);
					    httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				    }
				}
				if(mCursor != null)
					mCursor.close();
			}
		 }
		
		/**
		 * Returns true when the body was fully read and written, or when reading stopped early
		 * after cancellation. Every HTTP error, exception or out-of-memory case ends in false, and
		 * the client is always closed.
		 */
		boolean downloadApk(String url)
		{
			HttpClient client =AndroidHttpClient.newInstance("huazhuangmeifa");
			HttpParams httpParams = client.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 20*1000);//设置连接超时
			HttpConnectionParams.setSoTimeout(httpParams, 30*1000);//设置请求超时
			setHttpProxy(httpParams);
			HttpGet getRequest = new HttpGet(url);
			HttpResponse response;
			try
			{
				response = client.execute(getRequest);
				final int statusCode = response.getStatusLine().getStatusCode();
				// Any non-200 status is treated as a possible redirect and its Location header is
				// followed once. A missing header or a second non-200 status gives false.
				if (statusCode != HttpStatus.SC_OK) {
					String url2=null;
					 Header h=response.getFirstHeader("Location");
					if(h!=null)url2=h.getValue();
					if(url2==null){getRequest.abort();return false;}
					HttpGet getRequest2 = new HttpGet(url2);
					try{
						response = client.execute(getRequest2);
						final int statusCode2 = response.getStatusLine().getStatusCode();
						
						if(statusCode2!=HttpStatus.SC_OK){
							getRequest2.abort();
							return false;
						}
					}
					catch(IllegalStateException e){
					if (getRequest2 != null && !getRequest2.isAborted())
						{getRequest2.abort();}
					return false;
					} catch (Exception e) {
					if (getRequest != null && !getRequest.isAborted())
						getRequest.abort();
					return false;
					} 
				
				}

				final HttpEntity entity = response.getEntity();
				long length = entity.getContentLength();
				if (entity != null) {
					InputStream inputStream = null;
					try {
						inputStream = entity.getContent();
						if (inputStream != null) {
							ByteArrayOutputStream baos=new ByteArrayOutputStream();
							byte[] buf=new byte[256];
							int ch=0;
							int count=0;
							// The whole response is buffered in memory before anything is written.
							while((ch=inputStream.read(buf))!=-1&&finished){
								baos.write(buf,0,ch);
								count+=ch;
								if(length>0){
									// Gives the percent of the declared length, e.g. 51200 of
									// 204800 bytes gives 25. No progress is reported when the
									// server sends no length.
									publishProgress((int) ((count / (float) length) * 100));
								}
							}
							byte[] data=baos.toByteArray();
							baos.close();
							if(finished){return write2File(data);}
							return true;
						}
					}
					 catch (OutOfMemoryError ex) {
					    // After an out-of-memory error the method falls through to the final
					    // return false.
					    collectGarbage();
					    ex.printStackTrace();
					  } finally {
						if (inputStream != null)
							inputStream.close();
						entity.consumeContent();
					}
				}
			} 
			catch (IOException e) {
			if (getRequest != null && !getRequest.isAborted())
				getRequest.abort();return false;
			} 
			catch (IllegalStateException e) {
			if (getRequest != null && !getRequest.isAborted())
				getRequest.abort();return false;
			} 
			catch (Exception e) {
			if (getRequest != null && !getRequest.isAborted())
				getRequest.abort();return false;
			} 
			finally {
			if ((client instanceof AndroidHttpClient)) {
				((AndroidHttpClient) client).close();
			}
		}
				return false;
		}
		

		@Override
		protected void onPreExecute() {
			if (pb != null)
				pb.setProgress(0);
		}

		@Override
		protected  Boolean doInBackground(String... params) {
			url = params[0];
			return downloadApk(url);
		
		}

		/**
		 * Receivers tell the outcome apart by the action string: "updateend" for true,
		 * "updatecancel" for false or cancellation.
		 */
		@Override
		protected void onPostExecute(Boolean isdown) {
			if (isCancelled()) {
			
				{
					Intent intent = new Intent();  
					intent.setAction("updatecancel");  
					MyApplication.getInstance().sendBroadcast(intent); 
				}
				
			}
			if(!isdown){
				Intent intent = new Intent();  
				intent.setAction("updatecancel");  
				MyApplication.getInstance().sendBroadcast(intent); 
			}
			else{
				Intent intent = new Intent();  
		        intent.setAction("updateend");  
		        MyApplication.getInstance().sendBroadcast(intent); 
			}
		}

		/**
		 * Runs on the UI thread with the values that downloadApk passes to publishProgress.
		 */
		@Override
		protected void onProgressUpdate(Integer... values) {
			if (pb != null)
			pb.setProgress(values[0]);
		}

		@Override
		protected void onCancelled() {
			finished = false;
			super.onCancelled();
		}
	}


	/**
	 * Each call builds and executes a new task. The lock on cacheDir covers only building and
	 * starting it, not the download itself.
	 */
	public void download(String url, ProgressBar pb) {
		synchronized (cacheDir) {
			UpdateDownloaderTask task = new UpdateDownloaderTask();
			task.setUrl(url);
			if (task != null)
				task.setProgressBar(pb);
			task.execute(url);
		}
	}

	public File getApkFile()
	{
		return new File(cacheDir, "SuMeiZhuShou.apk");
	}

	/**
	 * Requests a collection and a finalizer run. The download calls it after an out-of-memory
	 * error.
	 */
	public void collectGarbage()
	{
		System.gc();
		System.runFinalization();
	}
	

}
