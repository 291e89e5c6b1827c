/*
 * Runs runtime permission requests from a retained DialogFragment that shows a transparent panel
 * with a title and description at the top of the screen. Each result goes to an RxJava
 * PublishSubject registered under its permission name. Callers register subjects with
 * setSubjectForPermission and then call requestPermissions, which sets the description, schedules
 * the panel to appear after 500 ms and asks the platform with request code 42. A result arrives
 * either through the platform callback or as an MXPermissionsResult on the EventBus. Both end in
 * dealPermissionsResult, which emits one Permission per name, completes and removes its subject,
 * and dismisses the dialog.
 */
package com.tbruyelle.rxpermissions2.mx;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bridalix.arch.utils.MXPermissionUtils;
import com.bridalix.permissions.MXPermissionsResult;
import com.tbruyelle.rxpermissions2.Permission;
import com.dralavio.ypermission.R;

import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RxPermissionsDialogFragment extends DialogFragment {

    private boolean mLogging;
    /**
     * One pending subject per permission name; an entry is removed once its result is emitted, so
     * a second result for the same name finds nothing.
     */
    private Map<String, PublishSubject<Permission>> mSubjects = new HashMap<>();

    private String desc = "";

    LinearLayout contentLayout;
    TextView txtTitle;
    TextView txtDesc;

    /**
     * Main-looper handler for the delayed panel; only the latest runnable is kept, and it is
     * removed before rescheduling and in onDestroyView.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable runnable = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("RXPDialogFragment", "onCreate");

        setStyle(DialogFragment.STYLE_NORMAL, R.style.fragment_permission_dialog);

        // 保证在重新创建Activity时，状态也能恢复
        setRetainInstance(true);

        // Registered here and unregistered in onDestroy, so onEvent can receive results between
        // those two callbacks.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Log.d("RXPDialogFragment", "onCreateView");

        // 加载全透明Dialog显示的布局
        View view = inflater.inflate(R.layout.activity_permission_apply, container, false);

        // 初始化控件
        contentLayout = view.findViewById(R.id.content_layout);
        txtTitle = view.findViewById(R.id.txt_title);
        txtDesc = view.findViewById(R.id.txt_desc);

        txtTitle.setText(MXPermissionUtils.getPermissionTitle());

        // desc is set by requestPermissions; if the view is built before that, the delayed
        // runnable fills the text in instead.
        if (!TextUtils.isEmpty(this.desc))
            this.txtDesc.setText(this.desc);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.d("RXPDialogFragment", "onStart");

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            //如果是不设置Dialog的背景的话，dialog实现的是一个全屏的效果，上下左右都填满屏幕了

            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.TOP;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

                window.setAttributes(attributes);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        removeDelayedCallbacksAndMessages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    void removeDelayedCallbacksAndMessages() {
        Log.d("RXPDialogFragment", "removeDelayedCallbacksAndMessages");
        if (runnable != null)
            handler.removeCallbacks(runnable);
    }

    void delayedShowView() {
        Log.d("RXPDialogFragment", "delayedShowView");

        // The panel is hidden at once and shown only if the request is still pending after 500 ms.
        if (contentLayout != null)
            contentLayout.setVisibility(View.GONE);

        // 移除预先申请的内容和回调函数
        removeDelayedCallbacksAndMessages();

        // 实例化回调函数
        runnable = () -> {
            // The fragment or its views may be gone by the time this fires, and these checks skip
            // the update in that case.
            if (isDetached()) {
                return;
            }
            if (contentLayout == null || txtDesc == null)
                return;

            contentLayout.setVisibility(View.VISIBLE);
            txtDesc.setText(desc);
        };

        handler.postDelayed(runnable, 500);
    }

    @TargetApi(23)
    public void requestPermissions(@NonNull String[] permissions) {
        Log.d("RXPDialogFragment", "requestPermissions");

        desc = MXPermissionUtils.getPermissionDesc(Arrays.asList(permissions));

        delayedShowView();

        // Calls the Fragment overload with request code 42, and onRequestPermissionsResult ignores
        // any other code.
        requestPermissions(permissions, 42);
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d("RXPDialogFragment","onRequestPermissionsResult");

        if (requestCode != 42) {
            return;
        }

        dealPermissionsResult(permissions, grantResults);
    }

    /**
     * 权限申请后回调的处理
     * @param permissions 权限数组
     * @param grantResults 结果数组
     */
    public void dealPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults){

        Log.d("RXPDialogFragment", "dealPermissionsResult");

        // Rationale flags are read after the user has answered, so each reflects the state after
        // the answer; they line up index by index with permissions and grantResults.
        boolean[] isShouldShowRequestPermissionRationale = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            isShouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }

        onRequestPermissionsResult(permissions, grantResults, isShouldShowRequestPermissionRationale);

        // dismissAllowingStateLoss lets the dismiss go through even if the host's state has
        // already been saved.
        dismissAllowingStateLoss();
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults, boolean[] shouldShowRequestPermissionRationale) {
        int length = permissions.length;
        for (int i = 0; i < length; i++) {
            log("onRequestPermissionsResult  " + permissions[i]);
            // Find the corresponding subject
            PublishSubject<Permission> subject = mSubjects.get(permissions[i]);
            // Stops at the first name with no registered subject, so later entries in the same
            // array are not emitted.
            if (subject == null) {
                // No subject found
                Log.e("NewRxPermissions", "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                return;
            }
            mSubjects.remove(permissions[i]);
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            // Each subject receives exactly one Permission, followed by onComplete.
            subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale[i]));
            subject.onComplete();
        }
    }

    public PublishSubject<Permission> getSubjectByPermission(@NonNull String permission) {
        return mSubjects.get(permission);
    }

    public boolean containsByPermission(@NonNull String permission) {
        return mSubjects.containsKey(permission);
    }

    public void setSubjectForPermission(@NonNull String permission, @NonNull PublishSubject<Permission> o) {
        mSubjects.put(permission, o);
    }

    public void log(String message) {
        if (mLogging) {
            Log.d("NewRxPermissions", message);
        }
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        super.showNow(manager, tag);

        // Hides the panel right after showing, so it stays hidden until the runnable from
        // delayedShowView reveals it.
        if (contentLayout != null)
            contentLayout.setVisibility(View.GONE);
    }

    /**
     * Results that arrive as events take the same path as the platform callback, including the
     * dismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MXPermissionsResult event){

        log("onEvent, requestCode=" + event.requestCode + ", permissions=" + TextUtils.join(", ", event.permissions));

        dealPermissionsResult(event.permissions, event.grantResults);
    }
}
