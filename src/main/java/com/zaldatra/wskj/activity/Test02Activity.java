/*
 * Hosts a two-page tab and pager screen and an image view that, when tapped, lets the user pick a
 * picture, shows it and uploads it. Tapping mImgPic runs requestPermission. If the camera
 * permission is held, it opens the ImagePicker at once; otherwise it shows a dialog that asks the
 * system for the permission. onRequestPermissionsResult then either opens the picker or falls back
 * to a dialog that leads to the app settings page. Picker results come back through
 * onActivityResult, which forwards them to the picker, and the picker then calls onSelectImage.
 * mImagePicker is created lazily on whichever path runs first and is reused after that.
 */
package com.zaldatra.wskj.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.fragment.ContentFragment;
import com.zaldatra.wskj.fragment.ShoppingCartFragment;
import com.zaldatra.wskj.util.MultiImageChooseUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.ImagePicker;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.CustomSlidingTabLayout;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Test02Activity extends AppCompatActivity implements ImagePicker.OnSelectImageCallback {

    @BindView(R.id.imgPic)
    ImageView mImgPic;
    @BindView(R.id.customSlidingTabLayout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    private ImagePicker mImagePicker;
    /**
     * Only the first entry is checked by quanxian and onRequestPermissionsResult, so it must stay
     * the permission that the dialogs ask for.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA
    };
    /**
     * Used both by the runtime permission request and by the settings launch in goToAppSetting, so
     * this code reaches both onRequestPermissionsResult and onActivityResult.
     */
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 0x00000001;

    AlertDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test02);

        // Binding must come after setContentView so that the annotated views exist, and before
        // initTabViewPager, which uses mViewPager and mTabLayout.
        ButterKnife.bind(this);

        initTabViewPager();
    }

    /**
     * Index i of mTitleList and index i of mFragmentList describe the same page. getCount reads
     * only the title list, so both lists need the same length or getItem goes out of range.
     */
    private void initTabViewPager() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("test01");
        mTitleList.add("test02");
        // The fragments are created once here, and getItem hands back these same instances instead
        // of building new ones per position.
        mFragmentList.add(new ShoppingCartFragment());
        mFragmentList.add(new ContentFragment());
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });

        // The pager and the tab strip are kept in step both ways: a swipe selects the tab here,
        // and a tab tap moves the pager in the listener below.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.selectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout.setTitleList(mTitleList);
        // Position 0 matches the pager's starting page, so both begin on the first title.
        mTabLayout.setDefaultSelectPosition(0);

        mTabLayout.addOnScaleTabSelectedListener(new CustomSlidingTabLayout.OnScaleTabSelectedListener() {
            @Override
            public void onScaleTabSelected(int tabPosition, int dx) {
                // The dx value from the tab layout is ignored; only the tab index moves the pager.
                mViewPager.setCurrentItem(tabPosition);
            }
        });

    }

    @OnClick({R.id.imgPic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPic:
                requestPermission();
                break;
        }
    }

    private void requestPermission() {
        // With the permission granted, the picker opens at once; otherwise the user is asked
        // first, and the picker is opened later from onRequestPermissionsResult.
        if (quanxian()) {
            if (null == mImagePicker) {
                // The picker is created only once. This path passes false, while the path through
                // onRequestPermissionsResult passes true, and whichever runs first fixes the
                // instance used by later taps.
                mImagePicker = new ImagePicker(this, false);
                mImagePicker.setCallback(this);
            }
            mImagePicker.pickImage();
        } else {
            showDialogTipUserRequestPermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mImagePicker != null) {
            // Picker results are handed on. While no picker exists yet, the result of the settings
            // screen started by goToAppSetting is passed only to super.
            mImagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showDialogTipUserRequestPermission() {

        // The dialog is not cancelable, so back or an outside tap cannot close it. The user must
        // either request the permission or cancel, and cancelling shows a toast for 1000 ms.
        new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法获取图片）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(Test02Activity.this, permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtil.showToast(Test02Activity.this, "取消授权將不能获取图片", R.mipmap.cuo, 1000L);
                    }
                })
                .setCancelable(false)
                .show();
    }

    private boolean quanxian() {
        // Below Android 6.0, permissions are granted at install time, so the check always passes
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check = ContextCompat.checkSelfPermission(this, permissions[0]);
            if (check == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Kept in permissionDialog so that the negative button and the granted branch of
     * onRequestPermissionsResult can dismiss it.
     */
    private void showDialogTipUserGoToAppSettting() {
        // Reached after the system request was denied; from here, the only route to the permission
        // is the app settings page.
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许wskj使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionDialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    // 跳转到当前应用的设置界面
    private void goToAppSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI selects this app's own details page in Settings.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // The return from settings lands in onActivityResult, not in onRequestPermissionsResult.
        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This matches the request made from the first dialog.
        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE) {
            // The grant state is read again from checkSelfPermission rather than from
            // grantResults. The length check skips an interrupted request, which the platform
            // reports with empty arrays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0) {
                if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    // Permission Denied
                    showDialogTipUserGoToAppSettting();
                } else {
                    // Permission Granted
                    if (null != permissionDialog && permissionDialog.isShowing()) {
                        permissionDialog.dismiss();
                    }
                    if (null == mImagePicker) {
                        mImagePicker = new ImagePicker(this, true);
                        mImagePicker.setCallback(this);
                    }
                    mImagePicker.pickImage();
                }
            }
        }
    }

    @Override
    public void onSelectImage(Uri uri) {
        if (uri != null) {
            // The same file path serves both the preview and the upload, so the way the URI
            // resolves to a path affects both.
            String pathByUri4kitkat = MultiImageChooseUtils.getPathByUri4kitkat(this, uri);
            // The whole file is decoded at full size, with no sampling.
            Bitmap bm = BitmapFactory.decodeFile(pathByUri4kitkat);
            mImgPic.setImageBitmap(bm);
            // Uploads the picked file to the /upAppUserHead endpoint. All three callbacks are
            // empty, so success, error and no-network outcomes leave the screen unchanged.
            HttpServiceUtil.uploadAvatar(pathByUri4kitkat, "/upAppUserHead", new OnHttpServiceListener() {
                @Override
                public void result(Object object) {

                }

                @Override
                public void error(String e) {

                }

                @Override
                public void notNet(String netmsg) {

                }
            });
        }
    }

    @Override
    public void onCancel() {

    }
}
