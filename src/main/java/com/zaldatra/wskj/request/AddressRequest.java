/*
 * Builds the parameter maps for the current user's delivery addresses and hands each one to
 * HttpServiceUtil against the base held in API, with one static method per operation. Every map
 * starts with user_id read from the UserBean singleton, so the user must be set before any call.
 * Listing names MyAddressListBean as the expected response type, while add, update and delete use
 * getDataReturnData with only the listener.
 */
package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.MyAddressListBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class AddressRequest {
    private static final String API = "https://app.lessons.example";

    public static void getAddressList(OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnObject(map, API, "/getAppUserAddressList",
                MyAddressListBean.class, listener);
    }

    public static void addAddress(String user_name, String phone, String province, String city,
                                  String dist, String info, int ischeck, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("receiver", user_name);
        map.put("mobile", phone);
        map.put("province", province);
        map.put("city", city);
        map.put("district", dist);
        map.put("address", info);
        // The int flag is sent as its decimal text, so 1 goes out as "1", and no range check is
        // made.
        map.put("isdef", ischeck + "");
        HttpServiceUtil.getDataReturnData(map, API, "/appAddUserAddress", listener);

    }

    public static void updateAddress(int id, String user_name, String phone, String province,
                                     String city, String dist, String info, int ischeck,
                                     OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // address_id selects the saved address to replace; the other keys repeat the add call's
        // keys.
        map.put("address_id", id + "");
        map.put("receiver", user_name);
        map.put("mobile", phone);
        map.put("province", province);
        map.put("city", city);
        map.put("district", dist);
        map.put("address", info);
        map.put("isdef", ischeck + "");
        HttpServiceUtil.getDataReturnData(map, API, "/appUpUserAddress", listener);

    }

    public static void deleteAddress(int id, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // A delete sends only user_id and address_id.
        map.put("address_id", id + "");
        HttpServiceUtil.getDataReturnData(map, API, "/delAppUserAddress", listener);

    }
}
