/*
 * Builder whose createPresenter returns an AppDetailPresenter configured from this builder.
 */
package core.android.business.generic.recycler.presenter;

public class AppDetailBuilder extends RecyclerBuilder {


    @Override
    public ListPresenter createPresenter() {
        return new AppDetailPresenter(this);
    }
}
