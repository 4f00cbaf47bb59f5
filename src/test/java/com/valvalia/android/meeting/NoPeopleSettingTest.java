package com.valvalia.android.meeting;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.meeting.activity.UpLoadVideoImageActivity;
import com.valvalia.android.meeting.network.RetrofitUtils;
import com.valvalia.android.meeting.old_upload.NoPeopleSettingActivity;
import com.valvalia.router.RouterHelper;
import com.valvalia.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The unattended-service media screens: a service user (not yet set up) signs in, the main screen
 * opens the settings, and the user picks, uploads, deletes and saves as on a phone. The picker and
 * camera are the device's: the test answers their requests with the result they would give.
 */
public class NoPeopleSettingTest extends AppTestCase {

    private static final String SERVICE_PHONE = "13800000001";
    private static final String SERVICE_PASSWORD = "service123";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0,
            'm', 'p', '4', '2', 'i', 's', 'o', 'm'};

    /**
     * Job 1: the main screen opens the settings for a user not set up; with nothing stored the
     * placeholders show, and Save stays disabled until something changes (the stored record
     * showing: job 4).
     */
    @Test
    public void opensWithSaveDisabled() {
        NoPeopleSettingActivity screen = openAsServiceUser();
        assertTrue(shows(screen, screen.getString(R.string.nopeople_setting_title)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_plus_photo).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.iv_image_url).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_delete_video).getVisibility());
        assertFalse(screen.findViewById(R.id.tv_save_upload).isClickable());
    }

    /**
     * Job 2: the first tap asks for the permissions, the next opens the picker; each pick uploads
     * under the progress dialog, and picking again over a pending upload says to delete it first.
     */
    @Test
    public void uploadsAnImageAndAVideoWithProgress() throws IOException {
        signIn(SERVICE_PHONE, SERVICE_PASSWORD);
        NoPeopleSettingActivity screen = loaded(follow(NoPeopleSettingActivity.class));
        screen.findViewById(R.id.cl_plus_photo).performClick();
        assertNull(picker(screen));
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[2]);
        grantPermissions();

        ProgressDialog progress = pick(screen, R.id.cl_plus_photo, media("photo.png", PNG, "image/png"));
        await(() -> screen.findViewById(R.id.iv_image_url).getVisibility() == View.VISIBLE);
        assertFalse(progress.isShowing());
        assertTrue(screen.findViewById(R.id.tv_save_upload).isClickable());
        pick(screen, R.id.shu_video, media("clip.mp4", MP4, "video/mp4"));
        await(() -> screen.getString(R.string.upload_successful).equals(latestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_video_url).getVisibility());

        screen.findViewById(R.id.iv_image_url).performClick();
        assertEquals("请先删除原图片", latestToast());
        screen.findViewById(R.id.shu_video).performClick();
        assertEquals("请先删除原视频", latestToast());
        assertNull(picker(screen));
    }

    /**
     * With the record not loaded there is no upload token: a pick says the upload failed.
     */
    @Test
    public void pickingWithoutTheRecordSaysTheUploadFailed() throws IOException {
        grantPermissions();
        signIn(SERVICE_PHONE, SERVICE_PASSWORD);
        backend.reset();
        NoPeopleSettingActivity screen = follow(NoPeopleSettingActivity.class);
        await(() -> screen.getString(R.string.request_fail).equals(latestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.cl_plus_photo).performClick();
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media("photo.png", PNG, "image/png"));
        shadowOf(screen).receiveResult(picker(screen).intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        assertEquals(screen.getString(R.string.upload_failed), latestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Job 3: delete asks first; cancelling keeps the file, confirming removes it and lets a new one
     * be picked.
     */
    @Test
    public void deletesAfterConfirming() throws IOException {
        NoPeopleSettingActivity screen = openAsServiceUser();
        pick(screen, R.id.cl_plus_photo, media("photo.png", PNG, "image/png"));
        await(() -> screen.findViewById(R.id.iv_delete_img).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.iv_delete_img).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm, screen.getString(R.string.delete)));
        confirm.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_image_url).getVisibility());

        screen.findViewById(R.id.iv_delete_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        await(() -> "删除成功".equals(latestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_plus_photo).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_delete_img).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.cl_plus_photo).performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker(screen).intent.getComponent().getClassName());
    }

    /**
     * A stored file's delete (update mode, the type sent) takes it off the record at once.
     */
    @Test
    public void deletingAStoredFileTakesItOffTheRecord() throws IOException {
        NoPeopleSettingActivity screen = openAsServiceUser();
        uploadBoth(screen);
        screen.findViewById(R.id.tv_save_upload).performClick();
        await(screen::isFinishing);

        NoPeopleSettingActivity stored = reopen();
        stored.findViewById(R.id.iv_delete_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        await(() -> "删除成功".equals(latestToast()));
        stored.findViewById(R.id.ll_back).performClick();
        NoPeopleSettingActivity after = reopen();
        assertEquals(View.GONE, after.findViewById(R.id.iv_delete_video).getVisibility());
        assertEquals(View.VISIBLE, after.findViewById(R.id.iv_delete_img).getVisibility());
    }

    /**
     * Job 4: Save sends the record, says so, marks the user set up and closes; opened again, the
     * stored image and video show and Save is disabled.
     */
    @Test
    public void savesTheRecordAndCloses() throws IOException {
        NoPeopleSettingActivity screen = openAsServiceUser();
        uploadBoth(screen);
        screen.findViewById(R.id.tv_save_upload).performClick();
        await(screen::isFinishing);
        assertEquals("保存成功", latestToast());
        assertTrue(MMKV.defaultMMKV().getBoolean("is_pretty", false));

        NoPeopleSettingActivity again = reopen();
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_image_url).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.cl_plus_photo).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_video_url).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_delete_video).getVisibility());
        assertFalse(again.findViewById(R.id.tv_save_upload).isClickable());
    }

    /**
     * Job 4's ways out: with no big image leaving asks first (stay or leave); with unsaved changes
     * leaving asks to save (saving closes once stored, not saving closes at once).
     */
    @Test
    public void leavingAsksFirst() throws IOException {
        NoPeopleSettingActivity screen = openAsServiceUser();
        screen.findViewById(R.id.ll_back).performClick();
        Dialog noImage = ShadowDialog.getLatestDialog();
        assertTrue(shows(noImage, "当前没有上传客服大图"));
        noImage.findViewById(R.id.tv_cancel).performClick();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.tv_save_upload).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        assertTrue(screen.isFinishing());

        NoPeopleSettingActivity second = reopen();
        pick(second, R.id.cl_plus_photo, media("photo.png", PNG, "image/png"));
        await(() -> second.findViewById(R.id.tv_save_upload).isClickable());
        second.onBackPressed();
        Dialog unsaved = ShadowDialog.getLatestDialog();
        assertTrue(shows(unsaved, second.getString(R.string.media_unsaved_changes)));
        unsaved.findViewById(R.id.tv_submit).performClick();
        await(second::isFinishing);
        assertEquals("保存成功", latestToast());
    }

    /**
     * Job 5: each sample opens full screen and its back closes it.
     */
    @Test
    public void showsTheSampleFullScreen() {
        NoPeopleSettingActivity screen = openAsServiceUser();
        screen.findViewById(R.id.tv_sample_photo).performClick();
        Dialog sample = ShadowDialog.getLatestDialog();
        assertTrue(sample.isShowing());
        assertTrue(shows(sample, screen.getString(R.string.media_sample_title)));
        sample.findViewById(R.id.ll_back).performClick();
        assertFalse(sample.isShowing());
        screen.findViewById(R.id.tv_sample_video).performClick();
        assertTrue(sample.isShowing());
    }

    /**
     * Job 6: the older screen, when started, shows what is stored, takes a photo with the camera,
     * uploads it and saves it.
     */
    @Test
    public void olderScreenShowsTheRecordAndTakesAPhoto() throws IOException {
        NoPeopleSettingActivity settings = openAsServiceUser();
        pick(settings, R.id.cl_plus_photo, media("photo.png", PNG, "image/png"));
        await(() -> settings.findViewById(R.id.tv_save_upload).isClickable());
        settings.findViewById(R.id.tv_save_upload).performClick();
        await(settings::isFinishing);

        // Asked before the screen opens: each ask gives a new upload token.
        String stored = storedImage();
        UpLoadVideoImageActivity screen = launch(UpLoadVideoImageActivity.class, null).get();
        await(() -> screen.findViewById(R.id.iv_delete_img).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.iv_delete_video).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_image_url).getVisibility());
        screen.findViewById(R.id.cl_plus_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(EasyPhotos.CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(media("shot.png", PNG, "image/png").getRealPath()));
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        await(() -> screen.getString(R.string.upload_successful).equals(latestToast()));
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.tv_save_upload).performClick();
        await(screen::isFinishing);
        assertNotEquals(stored, storedImage());
    }

    private static String storedImage() {
        return RetrofitUtils.getInstance().create(Api.class).getImageVideo().blockingFirst().getResult().getImg_url();
    }

    private NoPeopleSettingActivity openAsServiceUser() {
        grantPermissions();
        signIn(SERVICE_PHONE, SERVICE_PASSWORD);
        return loaded(follow(NoPeopleSettingActivity.class));
    }

    /**
     * Opens the settings again by the route the main screen uses.
     */
    private NoPeopleSettingActivity reopen() {
        RouterHelper.getActivity("/meeting/NoPeopleSettingActivity").navigation(app());
        return loaded(follow(NoPeopleSettingActivity.class));
    }

    /**
     * The record has come: Save gets its (disabled) look.
     */
    private static NoPeopleSettingActivity loaded(NoPeopleSettingActivity screen) {
        await(() -> screen.findViewById(R.id.tv_save_upload).getBackground() != null);
        return screen;
    }

    private void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    private void uploadBoth(NoPeopleSettingActivity screen) throws IOException {
        pick(screen, R.id.cl_plus_photo, media("photo.png", PNG, "image/png"));
        await(() -> screen.findViewById(R.id.iv_delete_img).getVisibility() == View.VISIBLE);
        pick(screen, R.id.shu_video, media("clip.mp4", MP4, "video/mp4"));
        await(() -> screen.findViewById(R.id.iv_delete_video).getVisibility() == View.VISIBLE);
    }

    /**
     * A file in the gallery, as PictureSelector hands it back (a video with its thumbnail).
     */
    private LocalMedia media(String name, byte[] bytes, String mimeType) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(file.getAbsolutePath(), mimeType);
        media.setRealPath(file.getAbsolutePath());
        if (mimeType.startsWith("video/")) {
            media.setVideoThumbnailPath(media(name + ".png", PNG, "image/png").getRealPath());
        }
        return media;
    }

    /**
     * Taps the view a second after the last tap, and answers the picker it opens with the media.
     */
    private ProgressDialog pick(Activity screen, int viewId, LocalMedia media) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult picker = picker(screen);
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        return (ProgressDialog) progress;
    }

    /**
     * The picker request the screen made since the last look, or null.
     */
    private static ShadowActivity.IntentForResult picker(Activity screen) {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
            if (next.requestCode == PictureConfig.CHOOSE_REQUEST) {
                return next;
            }
        }
        return null;
    }

    private static boolean shows(Dialog dialog, String text) {
        return dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }
}
