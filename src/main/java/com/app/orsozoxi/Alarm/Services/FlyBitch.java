/*
 * Shows a fired alarm as a floating overlay bubble holding a random message from a bundled
 * spreadsheet, while playing the alarm tone, vibrating and posting a notification. onCreate adds
 * the trash view and layout coordinator when overlays are allowed. Each start command carrying
 * extras then adds a bubble, reads the Alarm, registers a call listener that pauses and resumes
 * the tone, and starts tone and vibration. Tapping the bubble expands the message and silences the
 * alarm. All window additions and removals are posted to the main looper, and the bubbles list,
 * player and vibrator are shared by the start, tap, unbind and destroy paths.
 */
package com.app.orsozoxi.Alarm.Services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.app.orsozoxi.Alarm.Alarm;
import com.app.orsozoxi.Alarm.AlarmActivity;
import com.app.orsozoxi.Alarm.Bubbles.BubbleBaseLayout;
import com.app.orsozoxi.Alarm.Bubbles.BubbleLayout;
import com.app.orsozoxi.Alarm.Bubbles.BubbleTrashLayout;
import com.app.orsozoxi.Alarm.Bubbles.BubblesLayoutCoordinator;
import com.app.orsozoxi.Others.FileExcel;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class FlyBitch extends Service {
	
	/**
	 * Alarm from the latest start intent's "alarm" extra; startAlarm reads its vibrate flag and
	 * tone path.
	 */
	private Alarm alarm;
	/**
	 * Replaced on each startAlarm; stopped and released by stopTone, recycleBubble and onDestroy,
	 * each wrapped in try because the player may already be released.
	 */
	private MediaPlayer mp;
	private Vibrator v;
	/**
	 * Kept so that a later start and onDestroy can unregister it with LISTEN_NONE.
	 */
	private PhoneStateListener phoneStateListener;
	
	private BubblesServiceBinder binder = new BubblesServiceBinder();
    /**
     * Bubbles are appended in addBubble and removed inside recycleBubble's main-thread runnable.
     */
    private List<BubbleLayout> bubbles = new ArrayList<>();
    private BubbleTrashLayout bubblesTrash;
    /**
     * Filled lazily by getWindowManager; addTrash reads the field directly, so onCreate must call
     * getWindowManager before configureBubblesService.
     */
    private WindowManager windowManager;
    /**
     * Null until addTrash runs with a non-zero resource; addBubble passes whatever it holds.
     */
    private BubblesLayoutCoordinator layoutCoordinator;
    private Context context;
    
	@Override
	public IBinder onBind(Intent intent) {
        return this.binder;
	}
	
	@Override
    public boolean onUnbind(Intent intent) {
        // Removal of each view is posted to the main thread, while the list is emptied here right
        // away.
        for (BubbleLayout bubbleView : this.bubbles) {
            this.recycleBubble(bubbleView);
        }
        this.bubbles.clear();
        return super.onUnbind(intent);
    }

    /*
     * Check Overlay enabled OR no for android 23 and above
     */
    public static boolean canDrawOverlays(Context context) {
        // Below API 23 the overlay permission is granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                return Settings.canDrawOverlays(context);
            } else {
                // On API 23 to 26 the setting is probed as well: adding and removing a zero-size,
                // untouchable overlay view succeeds only with the permission, and any exception
                // gives false.
                if (Settings.canDrawOverlays(context)) return true;
                try {
                    WindowManager mgr = (WindowManager) context.getSystemService(WINDOW_SERVICE);
                    if (mgr == null) return false; //getSystemService might return null
                    View viewToAdd = new View(context);
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
                    viewToAdd.setLayoutParams(params);
                    mgr.addView(viewToAdd, params);
                    mgr.removeView(viewToAdd);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (canDrawOverlays(this)) {
            // Called for its side effect of caching windowManager before addTrash reads that
            // field.
            getWindowManager();
            this.configureBubblesService();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        this.context = this;
    	if(canDrawOverlays(this)){
    		if(intent!=null){
    			// The startId doubles as the bubble's view id and counter text.
    			if(!intent.getExtras().isEmpty()){
    				sendNotification("",startId);
    		    	addNewBubble(startId);
    		        alarm = (Alarm)intent.getExtras().getSerializable("alarm");
    		        
    		        TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
    		        // Drops the previous listener so repeated starts do not stack listeners.
    		        if (phoneStateListener != null) {
    		        	tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    		        }
    		        tm.listen(phoneStateListener = new PhoneStateListener() {
    		            // Set only when this listener paused the tone, so an idle call state
    		            // resumes that tone and not one the user stopped.
    		            private boolean pausedByCall;
    		            public void onCallStateChanged(int state, String incomingNumber) {

    		                switch (state) {
    		                    case TelephonyManager.CALL_STATE_RINGING:
    		                        Log.d(getClass().getSimpleName(), "Incoming call: " + incomingNumber);

    		                        try {
    		                            // Calls on a released player throw IllegalStateException,
    		                            // which is ignored here and below.
    		                            if(mp!=null && mp.isPlaying()){
    		                            	mp.pause();
    		                            	pausedByCall = true;
    		                            }
    		                        } catch (IllegalStateException e) {

    		                        }

    		                        break;
    		                    case TelephonyManager.CALL_STATE_IDLE:
    		                        Log.d(getClass().getSimpleName(), "Call State Idle");

    		                        try {
    		                        	if(mp!=null && pausedByCall){
    		                        		pausedByCall = false;
    		                        		mp.start();
    		                        	}
    		                        } catch (IllegalStateException e) {

    		                        }

    		                        break;
    		                }

    		                super.onCallStateChanged(state, incomingNumber);
    		            }
    		        }, PhoneStateListener.LISTEN_CALL_STATE);
    		        
    				// Runs after the call listener is registered, so a call arriving during
    				// playback can pause the tone.
    				startAlarm();
    			}
    		}
    	}else{
    		// Without overlay permission the service stops itself instead of showing anything.
    		stopService(new Intent(this,FlyBitch.class));
    	}
    	// The default result is START_STICKY, so the system may restart the service with a null
    	// intent, which the null check above skips.
    	return super.onStartCommand(intent, flags, startId);
    }
    /** Stops and releases the tone's player. Either call may throw on a player whose setup failed. */
    private void stopTone() {
		if (mp != null) {
			try {
				mp.stop();
			} catch (Exception e) {
			}
			try {
				mp.release();
			} catch (Exception e) {
			}
		}
    }

    private void startAlarm() {
		if(alarm!=null){
			if(alarm.getVibrate()){
				v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				// One 3000 ms vibration; a bubble tap or onDestroy cancels it earlier.
				v.vibrate(3000);
			}
		}
		
		if(alarm!=null){
			// An empty tone path means a silent alarm.
			if(!alarm.getAlarmTonePath().equals("")){	
				if(!alarm.getAlarmTonePath().equals(null)){
					// Releases any earlier player first so two tones never overlap.
					stopTone();
					mp = new MediaPlayer();
					try {
						mp.setVolume(1f, 1f);
						mp.setDataSource(this, Uri.parse(alarm.getAlarmTonePath()));
						// The stream type must be set before prepare; STREAM_ALARM ties loudness
						// to the alarm volume.
						mp.setAudioStreamType(AudioManager.STREAM_ALARM);
						mp.setLooping(false);
						// Synchronous prepare on the calling thread; with looping off the tone
						// plays once.
						mp.prepare();
						mp.start();
					} catch (Exception e) {
						// mp still refers to this released player, so later stop and release calls
						// sit inside try blocks.
						mp.release();
					}
				}
			}
		}
	}
    /**
     * Uses the fixed id 1, so each alarm replaces the previous notification rather than adding
     * another; tapping it opens AlarmActivity and auto-cancel dismisses it.
     */
    private void sendNotification(String msg, int startId) {
        NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder b = new NotificationCompat.Builder(this);
        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(this, AlarmActivity.class);
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(this, 0, resultIntent, 0);

        b.setCategory(Notification.CATEGORY_PROMO)
                .setContentTitle("أرثوذكسى+القطمارس")
                .setContentText("الرسالة اليومية")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(resultPendingIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL);
        nm.notify(1, b.build());
    }
    private void configureBubblesService() {
        this.addTrash(R.layout.bubble_trash_layout);
    }
    private void addNewBubble(final int startId) {

		// Picked once, so the share text and the expanded message show the same string.
		final String msgStr = readExcelFileAndReturnRandom();

        LayoutInflater inflater = LayoutInflater.from(this);
        final BubbleLayout bubbleView = (BubbleLayout) inflater.inflate(R.layout.bubble_layout, null);
        
        final ScrollView scrollView = (ScrollView) bubbleView.findViewById(R.id.scrollView1);
        View btn_share = bubbleView.findViewById(R.id.btn_share);
        btn_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        Intent share = new Intent();
		        share.setAction(Intent.ACTION_SEND);
				share.putExtra(
						Intent.EXTRA_TEXT,
						msgStr
                                + "\n\n" + "تم ارسال الرسالة من تطبيق أرثوذكسى+القطمارس" + "\n" + "https://www.daily-message.example/");

		        share.setType("text/plain");

		        scrollView.setVisibility(View.GONE);
		        // Starting an activity from a service requires FLAG_ACTIVITY_NEW_TASK.
		        startActivity(Intent.createChooser(share, "أرثوذكسى+القطمارس").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		        
			}
		});
        
       
        
        // A tap collapses an open message; otherwise it expands the bubble, fills in the message,
        // and silences vibration and tone, so the first tap stops the alarm.
        bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(scrollView.getVisibility()== View.VISIBLE){
					scrollView.setVisibility(View.GONE);
				}else{
					if (bubbleView.isShown()) {
						
						// Moves the bubble back to offset 60,20 from the top-left, wherever it was
						// dragged.
						WindowManager.LayoutParams params = buildLayoutParamsForBubble(60, 20);
	                    getWindowManager().updateViewLayout(bubbleView, params);
	                    
	                    scrollView.setVisibility(View.VISIBLE);
						
						 TextView txtmsg = ((TextView) bubbleView
	 							.findViewById(R.id.tv_message));
						
						 
						 txtmsg.setText(msgStr);
						 checksim sim = new checksim();
						 if(context!=null){
							 txtmsg.setTextSize(Float.valueOf(sim.checkfontsize(context)));
						 }
						 ((TextView) bubbleView.findViewById(R.id.tv_counter)).setVisibility(View.GONE);

		                try {
		                    if (FlyBitch.this.v != null) {
		                        FlyBitch.this.v.cancel();
		                    }
		                } catch (Exception e) {
		                }

		                stopTone();


		            } else {
		                Log.d("chathead", "is show false");
		            }
				}
                
            }
        }); 
        bubbleView.setOnBubbleRemoveListener(new BubbleLayout.OnBubbleRemoveListener() {
            public void onBubbleRemoved(BubbleLayout bubble) {
            }
        });
        // The view id is the startId; the bubble joins the list at once but is attached to the
        // window later on the main thread.
        this.addBubble(bubbleView, 60, 20, startId);
        TextView txtcount = ((TextView) bubbleView
				.findViewById(R.id.tv_counter));
        // Holds the startId, kept hidden.
        txtcount.setText(""+startId);
        txtcount.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
        if (v != null) {
            try {
                if (v != null) {
                    v.cancel();
                }
            } catch (Exception e) {
            }
        }

        stopTone();
        // Only posts removals, so the list is not changed while this loop iterates.
        Iterator bubbleIterator = this.bubbles.iterator();
        while (bubbleIterator.hasNext()) {
            recycleBubble((BubbleLayout) bubbleIterator.next());
        }
        this.bubbles.clear();

        stopService(new Intent(this,FlyBitch.class));
    }
    /**
     * Posts to the main looper, where addViewToWindow attached the view, then detaches it and, if
     * the same instance is still listed, notifies its listener, drops it and stops vibration and
     * tone.
     */
    private void recycleBubble(final BubbleLayout bubble) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @SuppressLint("ResourceType")
			@Override
            public void run() {
                getWindowManager().removeView(bubble);
                Iterator bubbleIterator = bubbles.iterator();
                while (bubbleIterator.hasNext()) {
                    BubbleLayout targetBubble = (BubbleLayout) bubbleIterator.next();
                    if (targetBubble == bubble && targetBubble.getId() == bubble.getId()) {
                        bubble.notifyBubbleRemoved();
                        bubbles.remove(targetBubble);

                        try {
                            if (v != null) {
                                v.cancel();
                            }
                        } catch (Exception e) {
                        }

                        if (mp != null) {
                            try {
                                mp.stop();
                            } catch (Exception e) {
                            }

                            try {
                                mp.release();
                            } catch (Exception e) {
                            }


                           
                        }
                        // Leaving right after List.remove keeps the iterator from advancing over a
                        // changed list, which would throw ConcurrentModificationException.
                        return;
                    }
                }
            }
        });
    }

    private WindowManager getWindowManager() {
        if (this.windowManager == null) {
            this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        }
        return this.windowManager;
    }

   
    /**
     * x and y are pixel offsets from the top-left corner of the screen.
     */
    public void addBubble(BubbleLayout bubble, int x, int y, int startId) {
        WindowManager.LayoutParams bubbleParams = buildLayoutParamsForBubble(x, y);
        bubble.setWindowManager(getWindowManager());
        bubble.setViewParams(bubbleParams);
        bubble.setLayoutCoordinator(this.layoutCoordinator);
        bubble.setId(startId);
        this.bubbles.add(bubble);
        addViewToWindow(bubble);
    }

   
    void addTrash(int trashResId) {
        // With 0 no trash is made, so layoutCoordinator stays null.
        if (trashResId != 0) {
            this.bubblesTrash = new BubbleTrashLayout(this);
            this.bubblesTrash.setWindowManager(this.windowManager);
            this.bubblesTrash.setViewParams(buildLayoutParamsForTrash());
            this.bubblesTrash.setVisibility(View.GONE);
            // The layout is inflated as a child of the trash view (attachToRoot true).
            LayoutInflater.from(this).inflate(trashResId, this.bubblesTrash, true);
            addViewToWindow(this.bubblesTrash);
            initializeLayoutCoordinator();
        }
    }

    private void initializeLayoutCoordinator() {
        this.layoutCoordinator = new BubblesLayoutCoordinator.Builder(this)
                .setWindowManager(getWindowManager())
                .setTrashView(this.bubblesTrash)
                .build();
    }

    private void addViewToWindow(final BubbleBaseLayout view) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The view's params must already be set; addBubble and addTrash set them before
                // calling this.
                FlyBitch.this.getWindowManager().addView(view, view.getViewParams());
            }
        });
    }

    /**
     * Wraps the content at x,y; TOP|START gravity makes x and y offsets from the top-left, and
     * FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
     */
    private static WindowManager.LayoutParams buildLayoutParamsForBubble(int x, int y) {
        WindowManager.LayoutParams params;
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        return params;
    }

    private static WindowManager.LayoutParams buildLayoutParamsForTrash() {
        WindowManager.LayoutParams params;
        // The trash covers the full screen, with no gravity set.
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);
        params.x = 0;
        params.y = 0;
        return params;
    }

    

    public void removeBubble(BubbleLayout bubble) {
        recycleBubble(bubble);
    }

    public class BubblesServiceBinder extends Binder {
        public FlyBitch getService() {
            return FlyBitch.this;
        }
    }
    /**
     * True only for MEDIA_MOUNTED_READ_ONLY, so unmounted storage counts as not read-only.
     */
    public static boolean isExternalStorageReadOnly() {
		String extStorageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
			return true;
		}
		return false;
	}

	/**
	 * True only for MEDIA_MOUNTED, so a read-only mount counts as unavailable.
	 */
	public static boolean isExternalStorageAvailable() {
		String extStorageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
			return true;
		}
		return false;
	}
	

	/**
	 * Reads the first sheet of the random.xls asset and returns one cell's text chosen uniformly
	 * from every cell in every row; for example 3 rows of 2 cells give 6 entries and nextInt(6)
	 * picks index 0 to 5. Any failure, including a missing asset or an empty sheet where
	 * nextInt(0) throws, is caught and "" is returned.
	 */
	private String readExcelFileAndReturnRandom() {
		String data = "";

		ArrayList<FileExcel> listOfExcel = new ArrayList<FileExcel>();
		InputStream inp;
		try {
			inp = getAssets().open("random.xls");
			POIFSFileSystem fs = new POIFSFileSystem(inp);
			HSSFWorkbook wb = new HSSFWorkbook(fs);
			HSSFSheet sheet = wb.getSheetAt(0);
			Iterator<Row> rowIterator = sheet.rowIterator();
			int count = 0;
			ArrayList<String> arrayultimatedata = null;
			FileExcel e = new FileExcel();
			// One list gathers cells from all rows, so the random pick spans the whole sheet.
			ArrayList<String> list = new ArrayList<String>();
			while (rowIterator.hasNext()) {
				e = new FileExcel();
				e.setRow(count);
				ArrayList<Integer> cellPosition = new ArrayList<Integer>();
				HSSFRow row = (HSSFRow) rowIterator.next();
				Iterator<Cell> cellIterator = row.cellIterator();
				while (cellIterator.hasNext()) {
					HSSFCell cell = (HSSFCell) cellIterator.next();
					list.add(cell.toString());
					cellPosition.add(cell.getColumnIndex());
				}
				e.setCellPos(cellPosition);
				e.setCell(list);
				listOfExcel.add(e);
				count++;
			}
			arrayultimatedata = list;
			 Random rand = new Random();
			 data = arrayultimatedata.get(rand.nextInt(arrayultimatedata.size()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;

	}


}
