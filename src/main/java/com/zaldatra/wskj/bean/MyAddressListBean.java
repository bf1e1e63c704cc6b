/*
 * A user's saved addresses. Only AddressBean implements Serializable, so single entries can be
 * stored or passed as objects but the outer list bean cannot.
 */
package com.zaldatra.wskj.bean;

import java.io.Serializable;
import java.util.List;

public class MyAddressListBean {

    public String user_id;

    public List<AddressBean> list;

    public static class AddressBean  implements Serializable{

        public int address_id;
        public int user_id;
        public String address;
        public String province;
        public String city;
        public String district;
        public String mobile;
        public String createtime;
        public int isdef; //0 1 否 是
        public String receiver;
    }
}
