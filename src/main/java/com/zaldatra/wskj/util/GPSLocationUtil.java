/*
 * Turns the device position into an address string for a listener. gpsLocation asks for location
 * permission through UsesPermissionUtil; initLocation then picks a coarse, low-power provider,
 * reports the last known fix and registers locationListener for updates, which stopLocation
 * removes. Each fix goes to showLocation, which resolves it with GetAddressUtil on an IO thread
 * and calls the listener on the main thread, while mRefreshLocation lets one lookup through until
 * refreshLoaction or an empty result reopens it. The context is cast to Activity when requesting
 * permission or opening settings.
 */
package com.zaldatra.wskj.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.util.toast.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取定位
 */
public class GPSLocationUtil {


    private Context mContext;
    /**
     * With no listener set, showLocation skips the address lookup altogether.
     */
    private GPSLocationListener mListener;
    /**
     * Request code for the fallback permission request in initLocation; the result is delivered to
     * the Activity, not to this class.
     */
    public static final int PERMISSION_MEDIA_REQUEST_CODE = 100;
    private GetAddressUtil mGetAddressUtil;

    public GPSLocationUtil(Context context) {
        mContext = context;
        mGetAddressUtil = new GetAddressUtil(mContext);
    }

    /**
     * Gate for showLocation: while true the next fix starts an address lookup. It starts true so
     * the first fix is resolved.
     */
    private boolean mRefreshLocation = true;

    /**
     * Re-arms the gate only; it does not request a location, so the next fix from the running
     * updates triggers a new lookup.
     */
    public void refreshLoaction() {
        mRefreshLocation = true;
    }

    public void setListener(GPSLocationListener listener) {
        mListener = listener;
    }

    /**
     * Only permissionSuccess is overridden, so locating starts only once UsesPermissionUtil
     * reports the permission granted.
     */
    public void gpsLocation(FragmentActivity activity) {

        UsesPermissionUtil.requestPermissonLocation(activity, new UsesPermissionUtil.OnRequestPermissionResult() {

            @Override
            public void permissionSuccess() {
                initLocation();
            }

        });
    }

    /**
     * Stops the location updates gpsLocation started. The screen calls it when it is destroyed.
     */
    public void stopLocation() {
        // Removes the locationListener instance that initLocation registered, so it gets no
        // further updates.
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(locationListener);
    }

    public static final int LOCATION_CODE = 101;// 打开定位设置页的请求码

    // 定位提供者
    private String mLocationProvider;

    /**
     * 初始化定位
     */
    private void initLocation() {
        // 1.定位管理器
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        // 2.创建定位条件
        Criteria criteria = new Criteria();

        // 定位精确度
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);// 海拔
        criteria.setBearingRequired(false);// 方向
        criteria.setCostAllowed(true);// 允许收费
        criteria.setPowerRequirement(Criteria.POWER_LOW);// 耗电量要求

        // true restricts the choice to enabled providers; with none matching the result is null,
        // which the check before locating catches.
        mLocationProvider = locationManager.getBestProvider(criteria, true);

        // 3.权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request runs only when both fine and coarse permission are missing; holding
            // either one is enough to continue.
            if (ActivityCompat.checkSelfPermission(WSKJApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(WSKJApplication.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e("------", "onCreate: 没有权限 ");
                // 开始申请权限
                String[] mPermisstionList = new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                };
                ActivityCompat.requestPermissions((Activity) mContext, mPermisstionList, PERMISSION_MEDIA_REQUEST_CODE);
                // After asking, the method returns without locating; it starts only when
                // initLocation runs again through gpsLocation.
                return;
            }
        }

        // Locating starts only when location is on and a provider was found.
        if (isLocationEnabled() && mLocationProvider != null) {
            //位置权限打开，直接定位
            //4.定位
            Location location = locationManager.getLastKnownLocation(mLocationProvider);
            Log.d("-------", "onCreate: " + (location == null) + "..");
            // A cached fix is reported at once, before updates are registered, so an address can
            // arrive without waiting for a new fix.
            if (location != null) {
                Log.e("------", "onCreate: location");
                showLocation(location);
            }
            //5.绑定定位监听
            locationManager.requestLocationUpdates(mLocationProvider, 0, 0, locationListener);
        } else {
            //跳到位置设置页面并提示打开
            ToastUtil.showLong(mContext, "无法定位，请打开定位服务");
            // The Activity is sent to the system location settings 1000 ms after the toast; its
            // result returns to the Activity under LOCATION_CODE.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    ((Activity) mContext).startActivityForResult(intent, LOCATION_CODE);
                }
            }, 1000);

        }
    }

    /**
     * Registered with minimum time and distance 0, so each update the provider sends reaches
     * showLocation; the other callbacks only log.
     */
    LocationListener locationListener = new LocationListener() {

        //状态改变时触发
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        //位置发生改变时触发
        @Override
        public void onLocationChanged(Location location) {
            Log.e("-------", "onLocationChanged: .." + Thread.currentThread().getName());
            showLocation(location);
        }


        //provider被用户关闭时触发
        @Override
        public void onProviderDisabled(String provider) {
            Log.e("-------", "onProviderDisabled: " + provider + ".." + Thread.currentThread().getName());
        }


        //provider被用户开启时触发
        @Override
        public void onProviderEnabled(String provider) {
            Log.e("-------", "onProviderEnabled: " + provider + ".." + Thread.currentThread().getName());
        }
    };

    /**
     * 根据经纬度解析地址并回调给监听者
     */
    private void showLocation(final Location location) {

        Log.e("------", "定位成功------->location------>经度为：" + location.getLatitude() + "\n纬度为" + location.getLongitude());

        // The gate closes before the lookup starts, so fixes that arrive while it runs do not
        // start more lookups.
        if (mListener != null && mRefreshLocation) {
            mRefreshLocation = false;
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    // getAddress is given longitude first, then latitude; it runs on an IO thread
                    // and the result is handled on the main thread.
                    emitter.onNext(mGetAddressUtil.getAddress(location.getLongitude(), location.getLatitude()));
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String bookingAddress) throws Exception {
                            Log.e("--------", "----定位到的地址是---" + bookingAddress);
                            // A non-empty address is sent to the listener and keeps the gate
                            // closed; an empty or null one reopens it so the next fix retries.
                            if (!TextUtils.isEmpty(bookingAddress)) {
                                mRefreshLocation = false;
                                mListener.loacation(bookingAddress);
                            } else {
                                mRefreshLocation = true;
                            }
                        }
                    });
        }

    }

    /**
     * 判断系统是否开启位置
     *
     * @return true === 开启了  false === 没有开启
     */
    public boolean isLocationEnabled() {
        // From KitKat on, reads LOCATION_MODE; any mode other than off counts as enabled, and a
        // missing setting counts as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 在4.4及以上系统中的操作
            int locationMode;
            try {
                locationMode = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            // Older systems store the allowed providers as a string; any non-empty value counts as
            // enabled.
            String locationProviders = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Receives one resolved address per successful lookup, on the main thread.
     */
    public interface GPSLocationListener {
        void loacation(String bookingAddress);
    }


}
