/*
 * Drives picking a picture, taking a photo or recording a video for the host activity, with
 * optional cropping. Callers set mediaType and a listener, then call requestMediaPermission; once
 * permission is granted, openMedia starts the matching system activity. The host forwards its
 * activity and permission results back here. The handle methods turn those results into a file
 * path or URI delivered to the listener. For photos, the capture target file is kept in imageFile
 * between the launch and the result.
 */
package com.ralrotix.account.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.ralrotix.account.main.ImgCropActivity;
import com.ralrotix.base.callback.BaseAvatar;
import com.ralrotix.base.callback.PicCallBackListener;
import com.ralrotix.base.permissions.PermissionRequester;
import com.ralrotix.base.permissions.PermissionsListener;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AvatarUtil implements BaseAvatar {
    /**
     * Request codes that the host's results are matched against. REQUEST_CROP_IMAGE is used for
     * the crop screen launched from handleActivityResultWithCrop.
     */
    public final static int REQUEST_PICK_IMAGE = 101;
    public final static int REQUEST_CAPTURE_IMAGE = 102;
    public final static int REQUEST_CROP_IMAGE = 103;
    public final static int REQUEST_PERMISSIONS = 105;
    public final static int REQUEST_CAPTURE_VIDEO = 108;

    private Activity activity;
    /**
     * Holds the permission listener between the request and onRequestPermissionsResult.
     */
    private PermissionRequester permissions = new PermissionRequester();
    /**
     * Set by captureImage and read when its result returns, because camera output written to
     * EXTRA_OUTPUT is found through these fields rather than through the returned intent.
     */
    private Uri imageUri;
    private File imageFile;
    // 0: take photo, 1: pick image, 2: record video
    public int mediaType;
    private PicCallBackListener listener;
    /**
     * Must match the authority of the FileProvider declared for the app, or getUriForFile throws.
     */
    private String authority;

    public PermissionRequester getPermissions() {
        return permissions;
    }

    public void setListener(PicCallBackListener listener) {
        this.listener = listener;
    }

    public AvatarUtil(Activity activity) {
        this.activity = activity;
        authority = activity.getPackageName() + ".fileProvider";
    }

    public void requestMediaPermission() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Asks for camera permission for mediaType 0 and 2, and storage write for 1 or any other
        // value. For example, mediaType 1 requests WRITE_EXTERNAL_STORAGE.
        if (mediaType == 0 || mediaType == 2) {
            permission = Manifest.permission.CAMERA;
        }
        permissions.setListener(new PermissionsListener() {
            @Override
            public void onDenied(String[] permissions) {
                // On denial the listener gets a null path, the same signal as a cancelled pick.
                if (listener != null) {
                    listener.onReceivedChangedImg(null);
                }
                ToastUtils.showSingleToast(ContextUtil.get().getContext(), "沒有許可權無法修改圖像了呢");
            }

            @Override
            public void onGranted() {
                openMedia();
            }
        });

        // The requester is bound to the activity before the request is made.
        permissions.bindActivity(activity);

        permissions.requestPermissions(activity, REQUEST_PERMISSIONS, permission);
    }

    private Uri toContentUri(File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?

                FileProvider.getUriForFile(activity, authority, file) :

                Uri.fromFile(file);

    }


    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    private void captureImage() {
        // The camera writes into this new file, and the file is kept so the result handlers can
        // check that it exists.
        File file = AccountTextUtils.createImageFile();
        imageUri = toContentUri(file);
        imageFile = file;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    private void captureVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks for high-quality video. The result comes back as a URI in the returned
        // intent, not as a file this class created.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        activity.startActivityForResult(intent, REQUEST_CAPTURE_VIDEO);
    }

    /**
     * Any mediaType other than 0, 1 or 2 starts nothing, so no result and no listener call follow.
     */
    public void openMedia() {
        if (mediaType == 0) {
            captureImage();
        } else if (mediaType == 1){
            pickImage();
        }else if (mediaType == 2) {
            captureVideo();
        }
    }

    /**
     * Marker subtype that adds nothing to PicCallBackListener.
     */
    public interface IReceivedChangedImg extends PicCallBackListener {
    }

    /** The host forwards every result here; only the pick's own request codes go on. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_CROP_IMAGE is not in this list, so the crop flow has to be fed through
        // handleActivityResultWithCrop directly.
        if (requestCode == REQUEST_PICK_IMAGE || requestCode == REQUEST_CAPTURE_IMAGE || requestCode == REQUEST_CAPTURE_VIDEO) {
            handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Uncropped handling. A successful pick or photo yields an absolute file path, a cancel yields
     * null, and a video yields a URI or null.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // With no URI, the toast is shown and the listener is not called.
                    if (data.getData() == null){
                        ToastUtils.showSingleToast(ContextUtil.get().getContext(), "没有得到图片");
                        return;
                    }
                    InputStream is = null;
                    try {
                        is = activity.getContentResolver().openInputStream(data.getData());
                        File imge = AccountTextUtils.createImageFile();
                        AccountTextUtils.copyToFile(is,imge);
                        if (listener != null) {
                            listener.onReceivedChangedImg(imge.getAbsolutePath());
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        ToastUtils.showSingleToast(ContextUtil.get().getContext(), "没有得到图片");
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    if (listener != null) {
                        listener.onReceivedChangedImg(null);
                    }
                }
                break;
            case REQUEST_CAPTURE_IMAGE:
                if (resultCode == Activity.RESULT_OK) {

                    // The camera can report OK without writing, so the file is checked. When it is
                    // missing, the listener is not called.
                    if (imageFile == null || !imageFile.exists()) {
                        ToastUtils.showSingleToast(ContextUtil.get().getContext(), "没有得到图片");
                        return;
                    }
                    if (listener != null) {
                        listener.onReceivedChangedImg(imageFile.getAbsolutePath());
                    }
                } else {
                    if (listener != null) {
                        listener.onReceivedChangedImg(null);
                    }
                }
                break;
            case REQUEST_CAPTURE_VIDEO:
                // A video result goes through onReceivedChangedUri. The URI is null when the
                // recording was cancelled or no intent came back.
                Uri mUri = null;
                if (data != null && resultCode == Activity.RESULT_OK) {
                    mUri = data.getData();
                }
                if (listener != null) {
                    listener.onReceivedChangedUri(mUri);
                }
                break;
            // Not reached through onActivityResult, which filters the codes. A direct call with
            // another code gets a null path.
            default:
                if (listener != null) {
                    listener.onReceivedChangedImg(null);
                }
                break;
        }
    }

    /**
     * Cropping variant: a pick or photo goes through ImgCropActivity first, and the listener gets
     * a path only from the crop result. Unlike handleActivityResult, a cancelled pick, photo or
     * crop does not call the listener at all.
     */
    public void handleActivityResultWithCrop(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getData() != null) {
                        InputStream is = null;
                        try {
                            is = activity.getContentResolver().openInputStream(data.getData());
                            File imge = AccountTextUtils.createImageFile();
                            AccountTextUtils.copyToFile(is,imge);
                            // The local copy is handed to the crop screen, whose result comes back
                            // here as REQUEST_CROP_IMAGE.
                            ImgCropActivity.launchImgActivity(activity, imge.getAbsolutePath(), REQUEST_CROP_IMAGE);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastUtils.showSingleToast(ContextUtil.get().getContext(), "没有得到图片");
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }else {
                        ToastUtils.showSingleToast(ContextUtil.get().getContext(), "没有得到图片");

                    }
                }
                break;
            case REQUEST_CAPTURE_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    if (imageFile == null || !imageFile.exists()) {
                        ToastUtils.showSingleToast(ContextUtil.get().getContext(), "没有得到图片");
                        return;
                    }
                    ImgCropActivity.launchImgActivity(activity, imageFile.getAbsolutePath(), REQUEST_CROP_IMAGE);
                }
                break;
            case REQUEST_CROP_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    if (listener != null) {
                        // The cropped image's path arrives in the ExtraData string extra.
                        listener.onReceivedChangedImg(data.getStringExtra("ExtraData"));
                    }
                }
                break;
            case REQUEST_CAPTURE_VIDEO:
                Uri mUri = null;
                if (data != null && resultCode == Activity.RESULT_OK) {
                    mUri = data.getData();
                }
                if (listener != null) {
                    listener.onReceivedChangedUri(mUri);
                }
                break;
            default:
                if (listener != null) {
                    listener.onReceivedChangedImg(null);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionNames,
                  @NonNull int[] grantResults) {
        // Forwards to the requester, which then calls the listener set in requestMediaPermission.
        if (permissions != null) {
            permissions.onRequestPermissionsResult(requestCode, permissionNames, grantResults);
        }

    }

}
