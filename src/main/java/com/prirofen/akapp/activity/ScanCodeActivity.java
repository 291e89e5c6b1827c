/*
 * Runs a barcode scanning screen for sorting order items. It drives the camera preview and a
 * background decode thread, looks up each decoded barcode through the order API, and shows a popup
 * for confirming that an item is picked. Control passes from surfaceCreated or onResume to
 * initCamera, which starts the decode thread and the preview; CaptureHandler then requests frames
 * until a decode succeeds and calls handleDecode. After a success no further frame is requested,
 * so scanning stays idle until a lookup or popup outcome reruns initCamera, either directly or
 * through the surface callback. mState, hasSurface, productList and productIndex are shared across
 * these steps, and onPause stops the handler and decode thread before it closes the camera driver.
 */
package com.prirofen.akapp.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.torvirex.sczbar.CaptureActivity;
import cn.torvirex.sczbar.camera.CameraManager;
import cn.torvirex.sczbar.decode.DecodeThread;
import cn.torvirex.sczbar.decode.InactivityTimer;
import cn.torvirex.sczbar.view.ViewfinderView;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.business.order.model.OrderApiModel;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.ScanResultPopWindow;
import com.google.gson.JsonObject;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route("/toolSorting")
@Page(name = "扫码分拣", desc = "爱库存我的订单扫码分拣")
public class ScanCodeActivity extends CaptureActivity implements ScanResultPopWindow.OnWindowItemListener {
    private ViewfinderView mViewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; it decides whether a restart can open the
     * camera now or must wait for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Cleared in onResume when the ringer is not in normal mode; it gates both creating and
     * playing the beep.
     */
    private boolean playBeep;
    /**
     * Set true on every onResume and checked before vibrating on a decode.
     */
    private boolean vibrate;
    /**
     * Created in initCamera and dropped in onPause; getHandler returns it, so it is null while
     * paused.
     */
    private CaptureHandler mHandler;
    /**
     * PREVIEW while frames are being requested, SUCCESS after a decode or when a handler is new,
     * DONE once quitSynchronously has run.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }
    /**
     * Starts as SUCCESS so that the first startPreviewAndDecode call goes ahead.
     */
    private State mState = State.SUCCESS;

    private static final String TAG = "ZBar";

    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;

    private TextView tvTitle;

    /**
     * Replaced on every initCamera call; its handler receives the frame requests.
     */
    DecodeThread decodeThread;

    private SurfaceView mSurfaceView;
    ImageView iv_flashlight;
    LinearLayout use_hand_search, mLLResult;
    /**
     * True while the flashlight is off; light() flips it and onPause resets it.
     */
    boolean flag = true;
    ScanResultPopWindow popWindow;
    View activity_scan_code;
    private TextView scan_result_title, scan_result_content;

    /**
     * Registered for screen-off broadcasts in onCreate and unregistered in onDestroy.
     */
    private ScreenOffReceiver mScreenOffReceiver = new ScreenOffReceiver();

    /**
     * Finishes the screen as soon as the device screen turns off, which also runs onPause and
     * releases the camera.
     */
    private class ScreenOffReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Log.d("CaptureActivity", "CaptureActivity receive screen off command ++");
            finish();
        }
    }


    /**
     * Holds the last lookup result; productIndex points at the entry whose popup is shown, and
     * onEvent advances it when picking is cancelled.
     */
    List<CartProduct> productList = new ArrayList<>();
    private int productIndex = 0;

    /**
     * Created with the activity, so its delayed runnables run on the thread that owns the views.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_san_code);
        // Initialised here, before onResume or the surface callback can reach CameraManager.get().
        CameraManager.init(getApplication());
        //相机初始化
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The up arrow then arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mSurfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        mViewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        iv_flashlight = (ImageView) findViewById(R.id.iv_flashlight);
        mLLResult = (LinearLayout) findViewById(R.id.ll_scan_code_result);
        scan_result_title = (TextView) findViewById(R.id.scan_result_title);
        scan_result_content = (TextView) findViewById(R.id.scan_result_content);

        use_hand_search = (LinearLayout) findViewById(R.id.use_hand_search);
        activity_scan_code = findViewById(R.id.activity_scan_code);

        //打开/关闭手电筒
        iv_flashlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                light();
            }
        });
        //使用手动分拣
        use_hand_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Mark.get().track(ScanCodeActivity.this , new BtnClickEvent(ScanCodeActivity.this).btnName("使用手动分拣"));
                Intent intent = new Intent(ScanCodeActivity.this, ManualSortingActivity.class);
                startActivity(intent);
            }
        });

        tvTitle = (TextView) findViewById(R.id.tv_title);
        // Both extras are optional; a null or empty title or tip keeps the layout's own text.
        String title = getIntent().getStringExtra("BUNDLE_KEY_ZBAR_SCAN_TITLE");
        if (title != null && title.length() > 0) {
            tvTitle.setText(title);
        }

        String messageTip = getIntent().getStringExtra("BUNDLE_KEY_ZBAR_SCAN_TIP");
        if (messageTip != null && messageTip.length() > 0) {
            mViewfinderView.setTipText(messageTip);
        }
        // No surface exists yet, so the first onResume installs the callback instead of opening
        // the camera.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        // A failed registration is only logged, and the screen still opens.
        try {
            AKLog.i(TAG, "onCreate,registerReceiver");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);//监听锁屏广播
            this.registerReceiver(mScreenOffReceiver, intentFilter);

        } catch (Throwable error) {
            AKLog.e(TAG, "onCreate,registerReceiver failed,", error);
        }
    }

    /**
     * The lookup result takes one of three paths: no match, an unpicked item, or only picked
     * items. A failed request restarts the camera.
     */
    private void requestBarcodeSearch(String barCode) {

        OrderApiModel.Companion.get().getBarcodeSearch(barCode, 1).subscribe(new AKCNetObserver<List<CartProduct>>(this) {
            @Override
            public void onSuccess(@Nullable List<CartProduct> data) {
                try {
                    // The list is replaced on each lookup; a null result throws here, and the
                    // catch below restarts scanning.
                    productList.clear();
                    productList.addAll(data);
                    productIndex = 0;
                    // Empty result: the not-found message shows for 2 s, then the idle texts
                    // return and the camera restarts.
                    if (data.size() == 0) {
                        mLLResult.setBackgroundResource(R.drawable.btn_bg_green);
                        scan_result_title.setText("商品条码已识别，正在处理中...");
                        scan_result_content.setText("请确认商品条码是否正确！\n您可以尝试扫一下另一个条码!");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scan_result_title.setText("扫码分拣中...");
                                scan_result_content.setText("通过扫描商品条码，自动识别订单中的商品，\n您可以通过备注信息快速定位该商品的买家");
                                mLLResult.setBackgroundResource(R.drawable.btn_bg_white);
                                SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
                                if (hasSurface) {
                                    // The activity was paused but not stopped, so the surface still exists.
                                    // Therefore
                                    // surfaceCreated() won't be called, so init the camera here.
                                    initCamera(surfaceHolder);
                                } else {
                                    // Install the callback and wait for surfaceCreated() to init the
                                    // camera.
                                    surfaceHolder.addCallback(ScanCodeActivity.this);
                                    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                                }
                            }
                        }, 2000);
                    } else {
                        CartProduct cartProduct = null;
                        // productIndex follows the loop. With statuses 1,0,1 it stops at 1 on the
                        // unpicked item; with 1,1 it ends at 1 while data.get(0), already picked,
                        // is shown.
                        for (int i = 0; i < data.size(); i++) {
                            CartProduct tempCartProduct = data.get(i);
                            productIndex = i;
                            if (tempCartProduct.scanstatu == 0) {
                                cartProduct = tempCartProduct;
                                break;
                            }
                        }
                        if (cartProduct == null) {
                            cartProduct = data.get(0);
                        }

                        scanResultOption(cartProduct);
                    }
                } catch (Exception e) {
                    // Any failure while showing the result restarts scanning, so the screen is not
                    // left idle.
                    e.printStackTrace();
                    restartScan();
                }

            }

            @Override
            public void onFailed(@NotNull MXNetException error) {
                restartScan();
            }
        });
    }

    //成功:弹出框
    private void scanResultOption(CartProduct cartProduct) {
        // A null item or a finishing activity takes the last branch, which only shows a message
        // and restarts scanning after 2 s.
        if (cartProduct != null && !ScanCodeActivity.this.isFinishing()) {
            if (cartProduct.scanstatu == 0) {//未拣货:弹出是否确认拣货框
                // Red flash for 2 s; the popup stays until the user answers it in onEvent, and the
                // camera is not restarted here.
                mLLResult.setBackgroundResource(R.drawable.btn_bg_red);
                popWindow = new ScanResultPopWindow(ScanCodeActivity.this);
                popWindow.setOnWindowItemListener(ScanCodeActivity.this);
                popWindow.setCartProduct(cartProduct);
                popWindow.ll_confirm.setVisibility(View.VISIBLE);
                popWindow.tv_has_scan.setVisibility(View.GONE);
                popWindow.showAtLocation(activity_scan_code, Gravity.BOTTOM, 0, 0);

                //停止2s
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLLResult.setBackgroundResource(R.drawable.btn_bg_white);
                    }
                }, 2000);
            } else {//已拣货
                // Already picked: the popup shows without the confirm row, and after 3 s it is
                // dismissed and the camera restarted.
                mLLResult.setBackgroundResource(R.drawable.btn_bg_green);

                popWindow = new ScanResultPopWindow(ScanCodeActivity.this);
                popWindow.setOnWindowItemListener(ScanCodeActivity.this);
                popWindow.setCartProduct(cartProduct);
                popWindow.ll_confirm.setVisibility(View.GONE);
                popWindow.tv_has_scan.setVisibility(View.VISIBLE);
                popWindow.showAtLocation(activity_scan_code, Gravity.BOTTOM, 0, 0);
                //停止3s
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popWindow.dismiss();
                        mLLResult.setBackgroundResource(R.drawable.btn_bg_white);
                        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
                        if (hasSurface) {
                            // The activity was paused but not stopped, so the surface still exists.
                            // Therefore
                            // surfaceCreated() won't be called, so init the camera here.
                            initCamera(surfaceHolder);
                        } else {
                            // Install the callback and wait for surfaceCreated() to init the
                            // camera.
                            surfaceHolder.addCallback(ScanCodeActivity.this);
                            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                        }
                    }
                }, 3000);
            }
        } else {//失败
            mLLResult.setBackgroundResource(R.drawable.btn_bg_green);
            scan_result_title.setText("商品条码已识别，正在处理中...");
            scan_result_content.setText("该商品已拣货，请勿重复操作");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scan_result_title.setText("扫码分拣中...");
                    scan_result_content.setText("通过扫描商品条码，自动识别订单中的商品，\n您可以通过备注信息快速定位该商品的买家");
                    mLLResult.setBackgroundResource(R.drawable.btn_bg_white);
                    SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
                    if (hasSurface) {
                        // The activity was paused but not stopped, so the surface still exists.
                        // Therefore
                        // surfaceCreated() won't be called, so init the camera here.
                        initCamera(surfaceHolder);
                    } else {
                        // Install the callback and wait for surfaceCreated() to init the camera.
                        surfaceHolder.addCallback(ScanCodeActivity.this);
                        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                    }
                }
            }, 2000);
        }
    }


    @Override
    protected void onPause() {
        try {
            //界面暂停时
            if (mHandler != null) {
                // Stops the preview, ends the decode thread and drops queued decode results before
                // the driver is closed below.
                mHandler.quitSynchronously();
                // Cleared so the next initCamera builds a fresh handler, whose constructor resets
                // mState to SUCCESS.
                mHandler = null;
            }
            // The light goes off with the camera, so flag and the icon are reset to the off state.
            CameraManager.get().offLight();
            flag = true;
            iv_flashlight.setImageDrawable(getResources().getDrawable(R.drawable.icon_light));
            inactivityTimer.onPause();
            CameraManager.get().closeDriver();
            // Without a surface the callback is removed, so surfaceCreated cannot open the camera
            // while the screen is paused.
            if (!hasSurface) {
                mSurfaceView.getHolder().removeCallback(this);
            }
        } catch (Exception e) {
            // Errors during teardown are only printed, and super.onPause still runs.
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //界面开始时

        mHandler = null;

        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
            // noinspection deprecation
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // The idle texts are restored each time the screen returns.
        scan_result_title.setText("扫码分拣中...");
        scan_result_content.setText("通过扫描商品条码，自动识别订单中的商品，\n您可以通过备注信息快速定位该商品的买家");
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent or vibrate ringer modes turn the beep off, though a player created on an earlier
        // resume is kept.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        inactivityTimer.onResume();
        vibrate = true;
    }

    @Override
    protected void onDestroy() {
        //界面销毁时
        inactivityTimer.shutdown();
        if (mScreenOffReceiver != null)
        {
            AKLog.i(TAG, "unregisterReceiver");
            unregisterReceiver(mScreenOffReceiver);
        }
        super.onDestroy();
        // An open popup is dismissed here so it does not outlive the activity window.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed, so the up arrow returns the same result as the back
        // key; super is still called afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the driver cannot open, the method returns before any handler or decode thread is
        // made, and scanning stays idle.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // An existing handler is kept, so mState stays as the last decode left it, which is
        // SUCCESS after a result.
        if (mHandler == null) {
            mHandler = new CaptureHandler();
        }

        // A new decode thread is created and started on every call, after any previous one ends.
        if (decodeThread != null && decodeThread.isAlive()) {
            // The old thread is told to quit with message 6 and then joined; an interrupted join
            // is ignored.
            Message.obtain(decodeThread.getHandler(), 6).sendToTarget();
            try {
                decodeThread.join();
            } catch (InterruptedException e) {
            }
        }
        decodeThread = new DecodeThread(this);
        decodeThread.start();
        // The preview starts before the first frame request in startPreviewAndDecode.
        CameraManager.get().startPreview();
        startPreviewAndDecode();
    }

    /**
     * Restarts scanning now if the surface exists, otherwise registers for surfaceCreated; the
     * other restart paths in this class repeat the same check inline.
     */
    private void restartScan() {
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(ScanCodeActivity.this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    /**
     * Runs only from SUCCESS, so a call while frames are already being requested does nothing;
     * otherwise it asks for one frame for the decode thread and an autofocus reply to mHandler.
     */
    private void startPreviewAndDecode() {

        if (mState == State.SUCCESS) {
            mState = State.PREVIEW;
            // 2: decode request, 1: auto focus
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), 2);
            CameraManager.get().requestAutoFocus(mHandler, 1);
            mViewfinderView.drawViewfinder();
        }
    }

    @SuppressLint("HandlerLeak")
    private class CaptureHandler extends Handler {

        public CaptureHandler() {
            // A new handler always starts in SUCCESS, so initCamera can begin decoding.
            mState = State.SUCCESS;
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                //PREVIEW之后的自动聚焦
                case 1:
                    // Autofocus is requested again after each reply only while previewing, which
                    // gives a refocus loop that stops on SUCCESS or DONE.
                    if (mState == State.PREVIEW) {
                        CameraManager.get().requestAutoFocus(this, 1);
                    }
                    break;
                //解码成功
                case 3:
                    String result = (String) message.obj;
                    Log.d(TAG, "Decode Result : " + result);
                    // No new frame is requested here, so decoding pauses until a restart path
                    // runs.
                    mState = State.SUCCESS;
                    handleDecode(result);
                    break;
                //解码失败 -> 持续解码
                case 4:
                    mState = State.PREVIEW;
                    // A miss asks for the next frame at once, which keeps decoding going.
                    CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), 2);
                    break;
                //重新开始预览
                case 5:
                    Log.d(TAG, "Got restart preview message");
                    startPreviewAndDecode();
                    break;
            }
        }

        public void quitSynchronously() {
            // DONE also ends the autofocus loop in case 1.
            mState = State.DONE;
            CameraManager.get().stopPreview();
            // 6: quit the decode thread
            Message quit = Message.obtain(decodeThread.getHandler(), 6);
            quit.sendToTarget();
            try {
                decodeThread.join();
            } catch (InterruptedException e) {
            }

            // Be absolutely sure we don't send any queued up messages
            removeMessages(3);
            removeMessages(4);
        }

    }

    @Override
    public ViewfinderView getViewfinderView() {
        return mViewfinderView;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }


    //====
    @Override
    public void handleDecode(String code) {
        // Resets the inactivity timer and gives beep and vibration feedback before the lookup.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();

        // 以0开头的13位条码去掉首位后再查询
        if (code.length() == 13 && "0".equalsIgnoreCase(code.substring(0, 1))) {
            // For example 0123456789012 becomes 123456789012; codes of any other length or first
            // character pass unchanged.
            code = code.substring(1);
        }
        requestBarcodeSearch(code);
    }


    //手电筒开关
    @Override
    public void light() {
        // flag true means the light is off, so a press turns it on and shows the hover icon.
        if (flag) {
            CameraManager.get().openLight();
            flag = false;
            iv_flashlight.setImageDrawable(getResources().getDrawable(R.drawable.icon_light_hover));
        } else {
            CameraManager.get().offLight();
            flag = true;
            iv_flashlight.setImageDrawable(getResources().getDrawable(R.drawable.icon_light));
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Later restarts then wait for surfaceCreated instead of opening the camera.
        hasSurface = false;
    }


    //返回按钮处理
    @Override
    public void onBackPressed() {
        // Result code 102 with an empty intent goes back to the caller on every exit through back
        // or up.
        setResult(102, new Intent());
        finish();
    }


    //==beep sound, vibrate
    private void initBeepSound() {
        // The player is created once and reused; a failed load leaves mediaPlayer null, so no
        // sound plays.
        if (playBeep && mediaPlayer == null) {
            // Play on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                        file.getLength());
                file.close();
                // Plays at a gain of 0.2 on both channels of the music stream.
                mediaPlayer.setVolume(0.2f, 0.2f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Vibration length in milliseconds for each decode.
     */
    private static final long VIBRATE_DURATION = 200L;

    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };


    @Override
    public void onEvent(ScanResultPopWindow popWindow, int eventCode) {
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        if (eventCode == 0) {//确认拣货
            CartProduct cartProduct = popWindow.getCartProduct();
            // Either reply restarts scanning; only a success shows a toast.
            OrderApiModel.Companion.get().getUpdateScanProduct(cartProduct.getCartproductid(), "",cartProduct.getSku().getBarcode(), 1).subscribe(new AKCNetObserver<JsonObject>(this) {
                @Override
                public void onSuccess(@Nullable JsonObject data) {
                    ToastUtils.getInstance().showShort("操作成功!", ToastUtils.IMG_RIGHT);
                    if (hasSurface) {
                        // The activity was paused but not stopped, so the surface still exists.
                        // Therefore
                        // surfaceCreated() won't be called, so init the camera here.
                        initCamera(surfaceHolder);
                    } else {
                        // Install the callback and wait for surfaceCreated() to init the camera.
                        surfaceHolder.addCallback(ScanCodeActivity.this);
                        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                    }
                }

                @Override
                public void onFailed(@NotNull MXNetException error) {
                    if (hasSurface) {
                        // The activity was paused but not stopped, so the surface still exists.
                        // Therefore
                        // surfaceCreated() won't be called, so init the camera here.
                        initCamera(surfaceHolder);
                    } else {
                        // Install the callback and wait for surfaceCreated() to init the camera.
                        surfaceHolder.addCallback(ScanCodeActivity.this);
                        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                    }
                }
            });
        } else {//取消拣货
            // Cancelling moves to the following entry. For example, with statuses 0,0 cancelling
            // the first shows the second, and past the end of the list the camera restarts.
            productIndex++;
            if (productList.size() > productIndex) {
                CartProduct cartProduct = productList.get(productIndex);
                // If that item is already picked, no popup is shown and the camera is
                // restarted.
                if (cartProduct.scanstatu == 0) {
                    scanResultOption(cartProduct);
                } else {
                    restartScan();
                }
            } else {
                if (hasSurface) {
                    // The activity was paused but not stopped, so the surface still exists.
                    // Therefore
                    // surfaceCreated() won't be called, so init the camera here.
                    initCamera(surfaceHolder);
                } else {
                    // Install the callback and wait for surfaceCreated() to init the camera.
                    surfaceHolder.addCallback(ScanCodeActivity.this);
                    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                }
            }
        }

    }
}
