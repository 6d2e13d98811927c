/*
 * Builder whose createPresenter returns a HomePresenter configured from this builder.
 */
package core.android.business.generic.recycler.presenter;

public class HomeBuilder extends RecyclerBuilder {

    @Override
    public ListPresenter createPresenter() {
        return new HomePresenter(this);
    }
}
