/*
 * Binds ViewerFrag's layout views to its fields and the add-viewer button to its click handler;
 * ButterKnife.inject calls it from ViewerFrag.onCreateView. Each view is looked up by id with
 * findRequiredView, whose description string names the field or method in the error raised if the
 * view is absent. castView then casts the view to the field's type. reset nulls the seven view
 * fields so the fragment no longer holds the old views, but it leaves the button's listener in
 * place.
 */
package eu.evrolor.cerebro.setting.viewer;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class ViewerFrag$$ViewInjector<T extends ViewerFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewer_name_edit, "field 'mViewerNameEdit'");
    target.mViewerNameEdit = finder.castView(view, R.id.viewer_name_edit, "field 'mViewerNameEdit'");
    view = finder.findRequiredView(source, R.id.viewer_type_group, "field 'mViewerTypeGroup'");
    target.mViewerTypeGroup = finder.castView(view, R.id.viewer_type_group, "field 'mViewerTypeGroup'");
    view = finder.findRequiredView(source, R.id.viewer_radio_type_app, "field 'mViewerTypeApp'");
    target.mViewerTypeApp = finder.castView(view, R.id.viewer_radio_type_app, "field 'mViewerTypeApp'");
    view = finder.findRequiredView(source, R.id.viewer_radio_type_browser, "field 'mViewerTypeBrowser'");
    target.mViewerTypeBrowser = finder.castView(view, R.id.viewer_radio_type_browser, "field 'mViewerTypeBrowser'");
    view = finder.findRequiredView(source, R.id.viewer_viewer_list_layout, "field 'mViewerListLayout'");
    target.mViewerListLayout = finder.castView(view, R.id.viewer_viewer_list_layout, "field 'mViewerListLayout'");
    view = finder.findRequiredView(source, R.id.viewer_list_title, "field 'mViewerListTxt'");
    target.mViewerListTxt = finder.castView(view, R.id.viewer_list_title, "field 'mViewerListTxt'");
    view = finder.findRequiredView(source, R.id.viewer_viewer_list_line, "field 'mViewerListLineImg'");
    target.mViewerListLineImg = finder.castView(view, R.id.viewer_viewer_list_line, "field 'mViewerListLineImg'");
    // The button is not stored in a field; it only gets an AddViewerClickListener, which forwards
    // its debounced clicks to onClickAddViewerBtn.
    view = finder.findRequiredView(source, R.id.viewer_add_new_viewer, "method 'onClickAddViewerBtn'");
    view.setOnClickListener(new AddViewerClickListener(this, target));
  }

  @Override public void reset(T target) {
    target.mViewerNameEdit = null;
    target.mViewerTypeGroup = null;
    target.mViewerTypeApp = null;
    target.mViewerTypeBrowser = null;
    target.mViewerListLayout = null;
    target.mViewerListTxt = null;
    target.mViewerListLineImg = null;
  }
}
