// Stand-in for org.byteam.superadapter.IMulItemViewType (SuperAdapter library, not served):
// tells a SuperAdapter the view type of each item and the layout of each view type.
package org.byteam.superadapter;

public interface IMulItemViewType<T> {

    int getViewTypeCount();

    int getItemViewType(int position, T t);

    int getLayoutId(int viewType);
}
