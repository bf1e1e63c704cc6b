// Stand-in for org.byteam.superadapter.SimpleMulItemViewType (SuperAdapter library, not served).
package org.byteam.superadapter;

public abstract class SimpleMulItemViewType<T> implements IMulItemViewType<T> {

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
