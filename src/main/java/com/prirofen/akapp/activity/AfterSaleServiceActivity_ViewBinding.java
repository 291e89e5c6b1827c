/*
 * Binds the after-sale service form's views onto the AfterSaleServiceActivity passed in. These are
 * product texts and image, the option TextViews problem0 to problem5 and problem20 to problem22,
 * the layout sections, the two edit fields, the address and reward texts, a MyGridView, and the
 * buttons. The constructor resolves every required id under the given root, stores each typed view
 * on the activity, and attaches a debounced listener to thirteen views, all of which call
 * target.onClick with the clicked view. Those thirteen views are also kept in private fields,
 * because unbind needs them to detach the listeners after it has nulled the activity's fields.
 * unbind may run once, and a second call throws.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.city.MyGridView;
import com.prirofen.lib.hybrid.R;

public class AfterSaleServiceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind, and null marks the binding as cleared.
   */
  private AfterSaleServiceActivity target;

  /**
   * Each of these fields keeps a clickable view only so unbind can remove its listener. Eleven of
   * the thirteen also back an activity field, while addrCopyView and scanView are stored only for
   * their listener.
   */
  private View problem0View;

  private View problem1View;

  private View problem2View;

  private View problem3View;

  private View problem4View;

  private View problem5View;

  /**
   * The option ids jump from problem5 to problem20. Adding an option therefore takes a new field
   * here, a lookup plus listener in the constructor, and both a field reset and a listener removal
   * in unbind.
   */
  private View problem20View;

  private View problem21View;

  private View problem22View;

  private View saveButtonView;

  private View selectProblemView;

  private View addrCopyView;

  private View scanView;

  @UiThread
  public AfterSaleServiceActivity_ViewBinding(final AfterSaleServiceActivity target, View view) {
    this.target = target;

    // The toolbar id comes from the imported library R class, and every other id comes from
    // com.prirofen.akapp.R. findRequiredViewAsType throws if the id is missing under view or the
    // view is not of the given class, so the layout must contain every id bound in this
    // constructor.
    target.mToolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.productImage = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.productImage, "field 'productImage'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.contentTv, "field 'contentTv'", TextView.class);
    target.skuTv = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.skuTv, "field 'skuTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.amountTv, "field 'amountTv'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.tv_question, "field 'tvQuestion'", TextView.class);
    // The description string names both the field and the method, so the failure message for a
    // missing view says what needed it. castView then checks the class as a separate step.
    View problem0View = Utils.findRequiredView(view, com.prirofen.akapp.R.id.problem0, "field 'problem0' and method 'onClick'");
    target.problem0 = Utils.castView(problem0View, com.prirofen.akapp.R.id.problem0, "field 'problem0'", TextView.class);
    this.problem0View = problem0View;
    // A DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still pending re-enable, so a fast double tap on an option reaches onClick once.
    problem0View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes its own view, so the single onClick must branch on which view v is
        // to know whether an option, a button, the problem row, the copy button or the scan icon
        // was tapped.
        target.onClick(v);
      }
    });
    View problem1View = Utils.findRequiredView(view, com.prirofen.akapp.R.id.problem1, "field 'problem1' and method 'onClick'");
    target.problem1 = Utils.castView(problem1View, com.prirofen.akapp.R.id.problem1, "field 'problem1'", TextView.class);
    this.problem1View = problem1View;
    problem1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View problem2View = Utils.findRequiredView(view, com.prirofen.akapp.R.id.problem2, "field 'problem2' and method 'onClick'");
    target.problem2 = Utils.castView(problem2View, com.prirofen.akapp.R.id.problem2, "field 'problem2'", TextView.class);
    this.problem2View = problem2View;
    problem2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View problem3View = Utils.findRequiredView(view, com.prirofen.akapp.R.id.problem3, "field 'problem3' and method 'onClick'");
    target.problem3 = Utils.castView(problem3View, com.prirofen.akapp.R.id.problem3, "field 'problem3'", TextView.class);
    this.problem3View = problem3View;
    problem3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View problem4View = Utils.findRequiredView(view, com.prirofen.akapp.R.id.problem4, "field 'problem4' and method 'onClick'");
    target.problem4 = Utils.castView(problem4View, com.prirofen.akapp.R.id.problem4, "field 'problem4'", TextView.class);
    this.problem4View = problem4View;
    problem4View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View problem5View = Utils.findRequiredView(view, com.prirofen.akapp.R.id.problem5, "field 'problem5' and method 'onClick'");
    target.problem5 = Utils.castView(problem5View, com.prirofen.akapp.R.id.problem5, "field 'problem5'", TextView.class);
    this.problem5View = problem5View;
    problem5View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_problem sits between the two option groups but gets no listener, so there is no stored
    // view for it and unbind only nulls the field.
    target.tv_problem = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.tv_problem, "field 'tv_problem'", TextView.class);
    View problem20View = Utils.findRequiredView(view, com.prirofen.akapp.R.id.problem20, "field 'problem20' and method 'onClick'");
    target.problem20 = Utils.castView(problem20View, com.prirofen.akapp.R.id.problem20, "field 'problem20'", TextView.class);
    this.problem20View = problem20View;
    problem20View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View problem21View = Utils.findRequiredView(view, com.prirofen.akapp.R.id.problem21, "field 'problem21' and method 'onClick'");
    target.problem21 = Utils.castView(problem21View, com.prirofen.akapp.R.id.problem21, "field 'problem21'", TextView.class);
    this.problem21View = problem21View;
    problem21View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View problem22View = Utils.findRequiredView(view, com.prirofen.akapp.R.id.problem22, "field 'problem22' and method 'onClick'");
    target.problem22 = Utils.castView(problem22View, com.prirofen.akapp.R.id.problem22, "field 'problem22'", TextView.class);
    this.problem22View = problem22View;
    problem22View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fields from here through logistics_layout are bound without listeners. Any of these ids
    // missing from the layout still fails the whole binding.
    target.ll_service = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.ll_service, "field 'll_service'", LinearLayout.class);
    target.editeView = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.edite_view, "field 'editeView'", EditText.class);
    target.ll_compensate = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.ll_compensate, "field 'll_compensate'", LinearLayout.class);
    target.returnFoodsRemidTv = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.return_foods_remid_tv, "field 'returnFoodsRemidTv'", TextView.class);
    target.tv_notes_24hrs_review = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.tv_notes_24hrs_review, "field 'tv_notes_24hrs_review'", TextView.class);
    target.tvPinzhen = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.tv_pinzhen, "field 'tvPinzhen'", TextView.class);
    target.llQuestionDesc = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.ll_question_desc, "field 'llQuestionDesc'", LinearLayout.class);
    target.logistics_layout = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.logistics_layout, "field 'logistics_layout'", LinearLayout.class);
    // saveButton must be a Button or a subclass of it, whereas the option views only need to be
    // TextViews. castView rejects any other class.
    View saveButtonView = Utils.findRequiredView(view, com.prirofen.akapp.R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(saveButtonView, com.prirofen.akapp.R.id.save_button, "field 'saveButton'", Button.class);
    this.saveButtonView = saveButtonView;
    saveButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These lookups are independent of each other, so their order carries no meaning; only the ids
    // and classes must match the layout.
    target.mEditBianhao = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.refund_bianhao_edit, "field 'mEditBianhao'", AppCompatEditText.class);
    target.mEditWuliu = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.refund_wuliu_edit, "field 'mEditWuliu'", AppCompatEditText.class);
    target.refund_address = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.refund_address, "field 'refund_address'", TextView.class);
    target.after_sale_reward_txt = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.after_sale_reward_txt, "field 'after_sale_reward_txt'", TextView.class);
    // The view under gridView_after_sale must be a MyGridView or a subclass of it. A plain
    // GridView in the layout fails the type check here.
    target.gridView = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.gridView_after_sale, "field 'gridView'", MyGridView.class);
    // The failure message names selectAfterSaleProblemLin, which is the activity field, while this
    // class stores the same view as selectProblemView. The whole LinearLayout row is the click
    // source.
    View selectProblemView = Utils.findRequiredView(view, com.prirofen.akapp.R.id.select_after_sale_problem, "field 'selectAfterSaleProblemLin' and method 'onClick'");
    target.selectAfterSaleProblemLin = Utils.castView(selectProblemView, com.prirofen.akapp.R.id.select_after_sale_problem, "field 'selectAfterSaleProblemLin'", LinearLayout.class);
    this.selectProblemView = selectProblemView;
    selectProblemView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // addrCopyView and scanView are looked up only to receive clicks, and the activity gets no
    // field for either of them.
    View addrCopyView = Utils.findRequiredView(view, com.prirofen.akapp.R.id.addr_copy_btn, "method 'onClick'");
    this.addrCopyView = addrCopyView;
    addrCopyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View scanView = Utils.findRequiredView(view, com.prirofen.akapp.R.id.iv_scan, "method 'onClick'");
    this.scanView = scanView;
    scanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleServiceActivity target = this.target;
    // A second unbind throws instead of touching listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is nulled before any other step, so a repeated call stops at the check above.
    this.target = null;

    // Every field the constructor set is reset here, and a field added to the constructor needs a
    // matching line in this list.
    target.mToolBar = null;
    target.productImage = null;
    target.contentTv = null;
    target.skuTv = null;
    target.amountTv = null;
    target.tvQuestion = null;
    target.problem0 = null;
    target.problem1 = null;
    target.problem2 = null;
    target.problem3 = null;
    target.problem4 = null;
    target.problem5 = null;
    target.tv_problem = null;
    target.problem20 = null;
    target.problem21 = null;
    target.problem22 = null;
    target.ll_service = null;
    target.editeView = null;
    target.ll_compensate = null;
    target.returnFoodsRemidTv = null;
    target.tv_notes_24hrs_review = null;
    target.tvPinzhen = null;
    target.llQuestionDesc = null;
    target.logistics_layout = null;
    target.saveButton = null;
    target.mEditBianhao = null;
    target.mEditWuliu = null;
    target.refund_address = null;
    target.after_sale_reward_txt = null;
    target.gridView = null;
    target.selectAfterSaleProblemLin = null;

    // Each listener's anonymous class captures target, so detaching them removes the references
    // from the views back to the activity. The views reset here must be exactly the thirteen
    // stored by the constructor.
    problem0View.setOnClickListener(null);
    problem0View = null;
    problem1View.setOnClickListener(null);
    problem1View = null;
    problem2View.setOnClickListener(null);
    problem2View = null;
    problem3View.setOnClickListener(null);
    problem3View = null;
    problem4View.setOnClickListener(null);
    problem4View = null;
    problem5View.setOnClickListener(null);
    problem5View = null;
    problem20View.setOnClickListener(null);
    problem20View = null;
    problem21View.setOnClickListener(null);
    problem21View = null;
    problem22View.setOnClickListener(null);
    problem22View = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    selectProblemView.setOnClickListener(null);
    selectProblemView = null;
    addrCopyView.setOnClickListener(null);
    addrCopyView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
