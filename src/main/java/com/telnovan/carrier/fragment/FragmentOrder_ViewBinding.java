/*
 * Extends the base binding with the search field. The base constructor binds the inherited views
 * first, and unbind clears the search field before letting the base class release the rest.
 */
package com.telnovan.carrier.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.telnovan.carrier.R;
import com.telnovan.carrier.fragment.base.BaseSuperFragment_ViewBinding;

public class FragmentOrder_ViewBinding extends BaseSuperFragment_ViewBinding {
  private FragmentOrder target;

  public FragmentOrder_ViewBinding(FragmentOrder target, View source) {
    super(target, source);

    this.target = target;

    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mETSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    FragmentOrder target = this.target;
    // A second unbind call throws here, before the base class is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETSearch = null;

    super.unbind();
  }
}
