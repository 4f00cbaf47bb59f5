/*
 * Compares the installed version code with the server's latest. It then shows at most one
 * non-cancelable dialog at a time: either an update offer or an error notice. The update offer
 * downloads the package with live progress and then opens the system installer. The error notice's
 * button finishes every activity. The current dialog and the running download are the shared
 * state: show() clears both before anything new is shown, and release() lets the owner stop both
 * at any time.
 */
package com.valvalia.core.checkVersion;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.valvalia.android.account.datasoutce.AccountDataSource;
import com.valvalia.base.R;
import com.valvalia.base.base.VersionBean;
import com.valvalia.base.databinding.LayoutDialogCheckVersionErrorBinding;
import com.valvalia.base.databinding.LayoutDialogVersionUpdateBinding;
import com.valvalia.base.manager.ActivityLifecycleManager;
import com.valvalia.core.network.bean.RxStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asks the server for the latest version. The same version goes on through the callback; a newer
 * one shows the update dialog, which downloads and installs it; a failed check shows the error
 * dialog, whose button leaves the app.
 */
public class UpdateUtils {

    /**
     * The host activity serves several roles: it supplies package info and layout inflation, it is
     * the LiveData lifecycle owner, and it starts the installer.
     */
    private final FragmentActivity mContext;
    /**
     * The one dialog on screen, or null. show() replaces it and release() dismisses and clears it.
     */
    private Dialog dialog;
    /**
     * The running download, or null. Disposing it stops both the progress updates and the install
     * step.
     */
    private Disposable download;

    public UpdateUtils(FragmentActivity context) {
        mContext = context;
    }

    public interface CheckVersionCallback {
        void onNotUpdateVersion();
    }

    /**
     * callback may be null, and it is called only on a Success that is not newer. Loading matches
     * neither branch, and Error opens the error dialog.
     */
    public void checkVersion(CheckVersionCallback callback) {
        int versionCode;
        try {
            // If this app's own package cannot be found, the version falls back to 0, so any
            // server version above 0 counts as newer.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
        // Copied into an effectively final local so the lambda below can capture it.
        int current = versionCode;
        // Observed with the activity as lifecycle owner, so results stop arriving once the
        // activity is destroyed.
        new AccountDataSource().getVersionInfo(mContext.getPackageName(), current).observe(mContext, result -> {
            if (result.status == RxStatus.Success) {
                // Example: with 12 installed, a server value of 13 opens the update dialog, while
                // 12 or 11 goes to the callback.
                if (result.data.getVersion_code() > current) {
                    showUpdateDialog(result.data);
                } else if (callback != null) {
                    callback.onNotUpdateVersion();
                }
            } else if (result.status == RxStatus.Error) {
                showErrorDialog();
            }
        });
    }

    private void showUpdateDialog(VersionBean version) {
        LayoutDialogVersionUpdateBinding binding = LayoutDialogVersionUpdateBinding.inflate(mContext.getLayoutInflater());
        binding.tvDialogUpdateVersionName.setText(version.getVersion_name());
        binding.tvDialogUpdateVersionInfo.setText(version.getUpdate_info());
        binding.layoutDialogUpdateDownloadProgress.setVisibility(View.GONE);
        // A forced update hides the left button. Since the dialog cannot be cancelled, the only
        // way forward is the download.
        binding.tvDialogUpdateActionBtnLeft.setVisibility(version.isForce() ? View.GONE : View.VISIBLE);
        binding.tvDialogUpdateActionBtnLeft.setOnClickListener(v -> release());
        // The action row is swapped for the progress row before the download starts. The
        // download's error handler swaps them back, so the user can press again.
        binding.tvDialogUpdateActionBtnRight.setOnClickListener(v -> {
            binding.layoutDialogUpdateActionBtn.setVisibility(View.GONE);
            binding.layoutDialogUpdateDownloadProgress.setVisibility(View.VISIBLE);
            download(version.getDownload_url(), binding);
        });
        show(binding.getRoot());
    }

    private void showErrorDialog() {
        LayoutDialogCheckVersionErrorBinding binding = LayoutDialogCheckVersionErrorBinding.inflate(mContext.getLayoutInflater());
        binding.tvDialogCheckVersionErrorExit.setOnClickListener(v -> {
            release();
            ActivityLifecycleManager.getInstance().finishAllActivity();
        });
        show(binding.getRoot());
    }

    private void show(View content) {
        // Dismisses any earlier dialog and disposes any download first, so two dialogs are never
        // open together.
        release();
        dialog = new Dialog(mContext);
        // Back presses and touches outside cannot close it; only the dialog's own buttons can.
        dialog.setCancelable(false);
        dialog.setContentView(content);
        dialog.show();
    }

    /**
     * Downloads the package into the app's cache with its progress, then hands it to the installer.
     */
    private void download(String url, LayoutDialogVersionUpdateBinding binding) {
        // Falls back to the internal cache when getExternalCacheDir() returns null. The file name
        // is fixed, so each download overwrites the last one.
        File apk = new File(mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir(), "update.apk");
        download = Observable.<Integer>create(emitter -> {
            // A blocking call, which runs on the io pool because of subscribeOn.
            // try-with-resources closes the response on every path.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body is thrown as an IOException, and RxJava hands
                // it to the error handler below.
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                long total = body.contentLength();
                long read = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        // Percent done: with a total of 2,000,000 and 500,000 read, this gives 25.
                        // Multiplying in long before dividing avoids overflow. An unknown length
                        // (-1) keeps the value at 0 throughout.
                        emitter.onNext(total > 0 ? (int) (read * 100 / total) : 0);
                    }
                }
            }
            // Reached only after both streams have closed, so the installer sees the whole file.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(progress -> {
            binding.pbDialogUpdateDownloadProgress.setProgress(progress);
            binding.tvDialogUpdateDownloadProgress.setText(progress + "%");
        }, error -> {
            binding.tvDialogUpdateActionBtnStatus.setText(R.string.request_fail);
            binding.layoutDialogUpdateActionBtn.setVisibility(View.VISIBLE);
            binding.layoutDialogUpdateDownloadProgress.setVisibility(View.GONE);
        }, () -> install(apk));
    }

    private void install(File apk) {
        // The authority must match a FileProvider declared by the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(mContext, "com.huantansheng.easyphotos.demo.fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI of a file in this app's cache.
        // NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Can be called any number of times, because each field is nulled after it is stopped.
     */
    public void release() {
        if (download != null) {
            download.dispose();
            download = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
