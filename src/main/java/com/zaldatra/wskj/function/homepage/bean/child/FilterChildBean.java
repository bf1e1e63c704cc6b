/*
 * Describes one filter option with a flag, a name and a list of integer params. It tracks the
 * selected param index in selfSelctParams, where -1 means none.
 */
package com.zaldatra.wskj.function.homepage.bean.child;

import android.text.TextUtils;

import java.util.List;

public class FilterChildBean {

    public String flag;
    public String name;
    public List<Integer> params;

    public int selfSelctParams = -1;
    /**
     * True when index 0 is selected, even without params, or when the index lies inside params.
     */
    public boolean hasSelectParam(){
        Integer selfParam = selfSelctParams;
        return selfParam == 0 || (params != null && params.size() > 0 && selfParam >= 0 && selfParam < params.size());
    }

    public interface OnDataChooseListener {
        void clearOther();
        void clearAll();
    }

    public boolean isPrice(){
        return !TextUtils.isEmpty(flag) && flag.equals("sort_price");
    }

    /**
     * Counts as "all" when flag is "all" or when params is null or empty.
     */
    public boolean isAll(){
        return (!TextUtils.isEmpty(flag) && flag.equals("all")) || (params == null || params.size() < 1);
    }

    //有参数时依次切换选中项，超出后重置为-1；否则选中0
    public void setChooseClick(OnDataChooseListener dataChooseListener) {
        // With three params and no "all" flag, successive clicks move the index -1, 0, 1, 2 and
        // back to -1. An "all" option, or one without params, always ends at 0.
        if (params != null && params.size() >= 1 && !isAll()){
            if (selfSelctParams + 1 >= params.size()){
                selfSelctParams = -1;
            }else {
                ++selfSelctParams;
            }
        }else {
            if (selfSelctParams != 0){
                selfSelctParams = 0;
            }
        }
    }


}
