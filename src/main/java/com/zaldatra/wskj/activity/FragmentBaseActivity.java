/*
 * Hosts either a shopping-cart fragment or a shopping-mall fragment in one container, chosen by
 * the intent's "type" extra. Only the cart case keeps a reference, so window-focus changes and
 * back-key presses are forwarded only while the cart is shown.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.fragment.ShoppingCartFragment;
import com.zaldatra.wskj.fragment.ShoppingMallFragment;

public class FragmentBaseActivity extends BaseActivity {

    private ShoppingCartFragment mShoppingCartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        FragmentManager fm = getSupportFragmentManager();
        // A missing extra defaults to 0 and shows the cart. Any other value, for example 2, shows
        // the mall and passes that same 2 to it.
        int type = getIntent().getIntExtra("type", 0);

        FragmentTransaction transaction = fm.beginTransaction();
        if (type == 0) {
            mShoppingCartFragment = new ShoppingCartFragment();
            mShoppingCartFragment.setInActivity(true);
            transaction.add(R.id.container, mShoppingCartFragment);
        } else {
            ShoppingMallFragment shoppingMallFragment = new ShoppingMallFragment();
            shoppingMallFragment.setInActivity(true, type);
            transaction.add(R.id.container, shoppingMallFragment);
        }
        transaction.commit();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Null when the mall was chosen, so nothing is forwarded then.
        if (mShoppingCartFragment != null) {
            mShoppingCartFragment.onWindowFocusChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mShoppingCartFragment != null) {
            // If the cart reports the back press as handled, it is consumed here. Otherwise the
            // default key handling runs.
            if (mShoppingCartFragment.onKeyDown()) return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
