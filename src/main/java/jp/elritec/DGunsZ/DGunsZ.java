/*
 * Runs the game's main Android screen: it prepares an internal and an external save folder with
 * empty placeholder files, starts a background thread that unpacks data and sets up sound, and
 * builds a full-screen layout around the GL view with a spinner shown until a close event arrives.
 * Background code reaches the main thread by passing Evt objects to m_Hnd.SendEVT, and each event
 * then shows a dialog, toggles screen-on, changes a sound limit or ends the app. Menu, camera and
 * back presses are folded into a bitmask for the renderer. Lifecycle and focus callbacks together
 * decide when sound resumes. Native code in shd_lib gets device settings at the first start and is
 * told when the app ends.
 */
package jp.elritec.DGunsZ;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;

public class DGunsZ extends Activity {
	/**
	 * Set in onCreate with a trailing slash, so file names can be appended by plain concatenation.
	 */
	public static String  dir_path;
	public static String  sdcard_path;
	public static String  sdsave_path;
	public static String  app_ver_name;
	/**
	 * Text shown by JAVA_ERR; it must be set before that event is sent.
	 */
	public static String  java_err_string;
	/**
	 * 0 selects the first-start branch in init; the static initializer and app_finish set it to 0.
	 */
	public static int     hot_start = 0;
	/**
	 * 1 when the screen layout size is XLARGE, else 0; passed to native global init.
	 */
	public static int     dev_tab = 0;
	public static int     app_ver_code = 0;
	private final String  title_bar_str = "Destroy Gunners Z";
	
	// ----- javaUtility
	private static void createDummyBFiles() {
		final String[] fileNames = {
				"information.b","eventinfo_z2.b","speridethlv.b",
				"_filedata_list.b","ranking_id.b",
				"npc_a1.b","pvp_ptrw.b","pvp_floordif.b",
				"pvprw_a.b","pvp_evtinfo.b","pvp_cls_up.b","wconfig.b",
				"@z.b"
		};
		
		// Each folder path that is not null is created if needed and gets every missing name from
		// the list as an empty file.
		if (dir_path != null) createFilesInDir(dir_path,fileNames);
		if (sdsave_path != null) createFilesInDir(sdsave_path,fileNames);

	}

	/**
	 * Existing files are left untouched, so repeated runs change nothing, and a failed create is
	 * skipped. path must end with a separator because names are appended by plain concatenation.
	 */
	private static void createFilesInDir(String path, final String[] fileNames) {
		final File dir = new File(path);
		dir.mkdirs();
		
		for(String fileName: fileNames) {
			String filePath = path + fileName;
			final File file = new File(filePath);
			if (!file.exists()) {
				try {
					final FileOutputStream fileOutputStream = new FileOutputStream(filePath);
					fileOutputStream.close();
				} catch (Exception e) {
					// 作成失敗は無視する
				}
			}
		}
	}

	public DGunsZ() {
		super();

		score_val1 = 0;
		score_val2 = 0;
		progress_f = 0;
		m_Affiliate = null;
		focus_f = 0;
		pause_f = 0;

		m_InitWorker = null;
		keyD = 0;

		// A Handler built with no looper binds to the constructing thread, so queued events run on
		// the main thread that creates the activity.
		m_Hnd = new DGHnd();
	}
	
	// ----- Log用
	private void cprintf(String mes) {
		gInfo.cprintf(mes);
	}

	// ----- activity Threadで初期化を行う
	class InitWorker {
		/**
		 * 1 while the worker thread runs, 0 before start or after success, -1 after an unzip
		 * failure; volatile so the UI thread sees the worker's writes.
		 */
		volatile int m_Sts;

		InitWorker() {
			m_Sts = 0;
		}

		public void start() {
			m_Sts = 1;
			new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(1000);						// ちょっと待つ
					} catch (InterruptedException evt) {
					}
					
					// Unzipping starts after a one-second delay; a negative result sends SYSERR
					// and returns before sound setup, leaving m_Sts at -1.
					DGunsZUnzip mUnzip = new DGunsZUnzip(DGunsZ.this,sdsave_path);
					int ret = mUnzip.Start();
					if (ret < 0) {
						gInfo.m_DGunsZ.m_Hnd.SendEVT(gInfo.m_DGunsZ.m_Hnd.new SYSERR());
						m_Sts = -1;
						return;
					}

					m_Snd.InitSnd(DGunsZ.this);		// サウンド初期化
					m_Sts = 0;
				}
			}).start();
		}
		
		/**
		 * True before start and after a successful run; a failed run leaves m_Sts at -1, so it
		 * never reports done.
		 */
		boolean ChkEnd() {
			if (m_Sts == 0) return true;
			return false;
		}
	}
	
	// ----- hndlers
    class DGHnd extends Handler {
    	/**
    	 * Tags the message -1; handleMessage runs only messages with that tag and a non-null
    	 * object, so an event sent from any thread runs on the handler's thread.
    	 */
    	public void SendEVT(Evt evt) {
			Message msg = new Message();
			msg.what = -1;
			msg.obj = evt;
			sendMessage(msg);
    	}

    	abstract class Evt {
    		protected abstract void run();
    	}
    	
    	public class SYSERR extends Evt {
    		protected void run() {
    			// The GL view is paused first; both EXIT and cancel end the app, and the message
    			// comes from native code.
    			m_View.onPause();
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(DGunsZ.this);
				alertDialog.setTitle("sys error");
				alertDialog.setMessage(shdAdGetErrString());
				alertDialog.setPositiveButton("EXIT", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						app_finish();
					}
				});
				alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						app_finish();
					}
				});
				alertDialog.show();
    		}
    	}
    	
       	class JAVA_ERR extends Evt {
    		protected void run() {
    			cprintf("err"+java_err_string);
    			// progress_f keeps the spinner from being dismissed twice.
    			if (progress_f == 1) {
    				progressDialog.dismiss();
    				progress_f = 0;
    			}

    			AlertDialog.Builder dlg = new AlertDialog.Builder(DGunsZ.this);
    			dlg.setIcon(ResIf.drawable.icon());
    			dlg.setTitle("error");
    			dlg.setMessage(java_err_string);
    			dlg.setPositiveButton("EXIT",
    					 new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int whichButton) {
    						app_finish();
    					}
    			});
    			dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						app_finish();
					}
				});

    			dlg.show();
    		}
    	}
    	
       	class CALL_TWITTER extends Evt {
    		protected void run() {
    	    	Intent tw_intent = new Intent(Intent.ACTION_VIEW);
    	    	tw_intent.setClassName(  
    	        		"net.talveren.android.pf.greeapp58559a",
    	        		"jp.elritec.DGunsZ.TwitterTop");
    	    	startActivityForResult(tw_intent,0);
    		}
    	}

       	class OPEN_FINDLG extends Evt {
    		protected void run() {
    			// The view is paused while the quit dialog is up; the negative button and cancel
    			// resume it, the positive button ends the app.
    			m_View.onPause();

    			AlertDialog.Builder dlg = new AlertDialog.Builder(DGunsZ.this);
    			dlg.setIcon(ResIf.drawable.icon());
    			dlg.setTitle( getString(ResIf.String.quit_dlg_ttl()) );
    			dlg.setMessage( getString(ResIf.String.quit_dlg_msg()) );
    			dlg.setPositiveButton( getString(ResIf.String.quit_dlg_y()),
    					 new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int whichButton) {
    						app_finish();
    					}
    			});
    			dlg.setNegativeButton( getString(ResIf.String.quit_dlg_n()),
    					 new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int whichButton) {
    						m_View.onResume();
    					}
    			});
    			dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						m_View.onResume();
					}
				});

    			dlg.show();
    		}
    	}
       	
       	class AD_OPEN extends Evt {
    		protected void run() {
    			m_Affiliate.show(true);
    		}
    	}
       	
    	class AD_CLOSE extends Evt {
    		protected void run() {
    			m_Affiliate.show(false);
    		}
    	}
    	
    	class CMD_SLEEP extends Evt {
    		protected void run() {
    			// score_val1 acts as the argument: 0 lets the screen sleep, any other value keeps
    			// it on.
    			if (score_val1 == 0) {
    				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    			} else {
    				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    			}
    		}
    	}

    	class CMD_SEMAX extends Evt {
    		protected void run() {
    			// Same convention: 0 picks SE_WORK_MAX, any other value SE_WORK_MAX_GS2.
    			if (score_val1 == 0) {
    				gInfo.SE_GEN_MAX = gInfo.SE_WORK_MAX;
    			} else {
    				gInfo.SE_GEN_MAX = gInfo.SE_WORK_MAX_GS2;
    			}
    		}
    	}

    	class TRN_MARKET extends Evt {
    		protected void run() {
    			Intent intent = new Intent(Intent.ACTION_VIEW);
    			intent.setData(Uri.parse("https://app-site.example"));
    			startActivity(intent);
    		}
    	}
    	
    	class APP_FINISH extends Evt {
    		protected void run() {
    			app_finish();
    		}
    	}

    	class CLOSE_PDLG extends Evt {	// プログレスダイアログクローズ
    		protected void run() { 
    			if (progress_f == 1) {
    				progressDialog.dismiss();
    				progress_f = 0;
    			}
    		}
    	 }
    	 
    	public void handleMessage(Message msg) {
    		Evt evt = (Evt)msg.obj;
            if (msg.what == -1 && evt != null) { 
            	evt.run();
            }
    	}
    }

    public DGHnd	m_Hnd;
    public int		score_val1;
    public int		score_val2;
    /**
     * 1 while progressDialog is showing; set in onCreate, cleared by CLOSE_PDLG or JAVA_ERR.
     */
    private int		progress_f;		// プログレスダイアログ用
    /**
     * With pause_f, this gates sound: it resumes only when the window has focus and the activity
     * is not paused.
     */
    private int		focus_f;
    private int		pause_f;
    affiliate			m_Affiliate;
    shdGLSurfaceView	m_View;
    shdSndMng			m_Snd;
    shdGLRenderer 		m_Renderer;
    public InitWorker	m_InitWorker;
    ProgressDialog  progressDialog;
    /**
     * Bit 0 menu, bit 1 camera, bit 2 back; a set bit means the key is held.
     */
    private int         keyD;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        cprintf("-- onCreate --\n");

        // Set before the worker starts, because the worker reaches the handler through
        // gInfo.m_DGunsZ.
        gInfo.m_DGunsZ = this;
        dir_path = "/data/data/" + this.getPackageName() + "/files/";

        File file = Environment.getExternalStorageDirectory();
        sdcard_path = file.getPath();
        cprintf("sdcard_path=[" + sdcard_path + "]");
        sdsave_path = sdcard_path + "/data/" + this.getPackageName() + "/";

        file = new File(sdsave_path);
        if (!file.exists()) {
            cprintf("make dir ["+sdsave_path+"]");
            file.mkdirs();
        }
        // Runs after sdsave_path is set, so placeholders go into both folders.
        createDummyBFiles();

    	m_Snd = new shdSndMng();
    	m_InitWorker = null;

    	m_InitWorker = new InitWorker();
    	m_InitWorker.start();				// ここでaplli initを行う

        NvIf.Init();
        
        GreeSdkUty.SetActivity(this);
        GreeSdkUty.Init();

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);	// タイトルバーなし
        this.setTitle(title_bar_str);

        m_View = new shdGLSurfaceView(this);
    	m_Renderer = m_View.mRenderer;

        super.onCreate(savedInstanceState);

        FrameLayout TopView = new FrameLayout(this);
        TopView.addView(m_View);	// view

        setContentView(TopView);

        //ステータスバーを作る
        View sview = GreeSdkUty.MakeStatusbar(this);
        if (sview != null) {
        	TopView.addView(sview);
        }
        
        // スクリーンショットボタン(GreeSdkUty.SetScrShotBtnで表示)
        Button sbtn = new Button(this);
        sbtn.setId(net.talveren.asdk.R.id.gree_screenshot_button);
        sbtn.setText("Screenshot");
        sbtn.setVisibility(View.GONE);
        TopView.addView(sbtn, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

        m_Affiliate = new affiliate(this, TopView);

		progressDialog = new ProgressDialog(DGunsZ.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("Unzipping the files...");
		progressDialog.setCancelable(false);

		// The spinner cannot be cancelled by the user; it stays until a CLOSE_PDLG or JAVA_ERR
		// event.
		progressDialog.show();
		progress_f = 1;

		init();
    }
    
    void DeleteInitWorker() {
    	m_InitWorker = null;
    }
    
    
    private void init() {
        System.gc();

		// Only the first-start branch gathers device facts and passes them to native global init;
		// other starts just log.
		if (hot_start == 0) {
			// タブレット判別
		   	Configuration conf = getResources().getConfiguration();
		   	// Example: an XLARGE screen makes lsize equal SCREENLAYOUT_SIZE_XLARGE and sets
		   	// dev_tab to 1; LARGE or smaller leaves it 0.
		   	int lsize = conf.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
 			if (lsize == Configuration.SCREENLAYOUT_SIZE_XLARGE) dev_tab = 1;

 			// バージョン取得
 			try {
 				String packegeName = getPackageName();
 				PackageManager packageManager = getPackageManager();
 				// If the lookup fails, the version code stays at its previous value and the name
 				// keeps its prior value, null on a first run.
 				PackageInfo packageInfo = packageManager.getPackageInfo(packegeName, PackageManager.GET_META_DATA);
 				app_ver_code = packageInfo.versionCode;
 				app_ver_name = packageInfo.versionName;
 			} catch (PackageManager.NameNotFoundException e) {
 			}

 			cprintf("Lang " + getString(ResIf.String.lang_flag()));
 			AppText.SetLang(this.getString(ResIf.String.lang_flag()));

 			shdAdGlobalInit("production",this.getString(ResIf.String.lang_flag()),
					android.os.Build.MODEL,dev_tab,app_ver_code,app_ver_name);

			cprintf(" ");
		    cprintf("------- start shdLib ---------");
			cprintf("android ver " + android.os.Build.VERSION.RELEASE);
			cprintf("model : " + android.os.Build.MODEL);
			cprintf("tab device? : " + dev_tab);
			cprintf("aplli ver : (" + app_ver_code + ") " + app_ver_name);
           } else {
			cprintf(" ");
			cprintf("------- Restart shdLib ---------");
	    }
		
		DeviceMemoryInfo.cprintInternalMemorySize();
 	}

	private void app_finish() {
		// Native shutdown runs before finish, and hot_start is cleared so the next launch takes
		// the first-start branch.
		shdAdFinish();
		hot_start = 0;
		finish();
	}
	
	//keyイベント（実機のBack key,menu key）
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean bRet = true;
		int typ = 0;
		int key_mask = 0;

		// Actions other than down and up leave typ at 0, so a handled key resends keyD unchanged.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN: typ = 1 ; break;
		case KeyEvent.ACTION_UP  : typ = 2 ; break;
		default: break;
		}

		switch(event.getKeyCode()) {
		case KeyEvent.KEYCODE_MENU: key_mask = (1<<0) ; break;
		case KeyEvent.KEYCODE_CAMERA: key_mask = (1<<1) ; break;
		case KeyEvent.KEYCODE_BACK: key_mask = (1<<2) ; break;
		default:
			break;
		}

		// Example: back down sets keyD to 4, menu down makes it 5, back up clears bit 2 leaving 1.
		// Handled keys are consumed and return true; all others go to default dispatch.
		if (key_mask != 0) {
			if (typ == 1) {
				keyD |= key_mask;
			} else if (typ == 2) {
				keyD &= ~key_mask;
			}

			m_Renderer.set_key_data(keyD);
		} else {
			bRet = super.dispatchKeyEvent(event);
		}

		return bRet;
	}

	// ----- android lifecycle
	
    @Override
    public void onStart() {
    	cprintf("-- onStart --\n");
        super.onStart();
    }

    @Override
    protected void onResume() {
    	cprintf("-- onResume --\n");
        super.onResume();
    	if (m_View != null) {
    		m_View.onResume();
    		m_Renderer.focus_f = 1;
    		pause_f = 0;
    		// Sound resumes here only if focus already arrived; otherwise onWindowFocusChanged
    		// resumes it.
    		if ((focus_f != 0) && (m_Snd != null)) {
    			m_Snd.onWindowFocusChanged(true);
    		}
    	}
    }

    @Override
    protected void onPause() {
    	cprintf("-- onPause --\n");
    	if (m_View != null) {
    		// Sound and renderer focus are stopped before the GL view pauses.
    		if (m_Snd != null) m_Snd.onWindowFocusChanged(false);
    		if (m_Renderer != null) m_Renderer.focus_f = 0;
    		m_View.onPause();
            super.onPause();
            pause_f = 1;
    	} else {
            super.onPause();
    	}
    }

    @Override
    public void onStop() {
    	cprintf("-- onStop --\n");
        super.onStop();
    }

    @Override
    public void onRestart() {
    	cprintf("-- onRestart --\n");
        super.onRestart();
    }

    @Override
    public void onDestroy() {
    	cprintf("-- onDestroy --\n");


		// 終了処理
    	if (m_Snd != null) {
    		m_Snd.onDestroy();
    		m_Snd = null;
    	}
    	
        super.onDestroy();
		cprintf("------- end shdLib ---------");
   }

    
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    	cprintf("-- onWindowFocusChanged --\n");
    	if (hasWindowFocus == true) {
    		focus_f = 1;
    		// Resumes sound only if onResume already cleared pause_f; losing focus only records
    		// it, since onPause stops sound.
    		if ((pause_f == 0) && (m_Snd != null)) m_Snd.onWindowFocusChanged(true);
    	} else {
    		focus_f = 0;
    	}
 	}
    
	public static native void shdAdGlobalInit(String mode,String lang,String model,int dev_tab,int ver_code,String ver_name);
 	public static native void shdAdInit(String mode,String dir_path,String sdsave_path);
 	public static native void shdAdHotstart();
	public static native void shdAdFinish();
	public static native String shdAdGetErrString();
	
	static {
		// Loads the native library when the class is first initialized, before any native method
		// can be called.
		System.loadLibrary("shd_lib");
		Log.d("debout", "static INIT");

		hot_start = 0;
	}
}
