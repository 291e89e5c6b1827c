/*
 * Shows and edits the user's forwarding settings: poster template (masterplate), forward style,
 * poster taste, out-of-stock handling, price markup and batch count. initData wires the row click
 * handlers, fills the out-of-stock, markup and batch labels from app config, and starts a template
 * load whose result fills the template, style and taste labels. Each dialog choice persists
 * itself: through ForwardModel for masterplate and taste, through ForwardUtils for style, and
 * through app config for the rest. All choices except style also add an extra to the shared
 * resultIntent and call setResult(RESULT_OK), so the caller receives every change made before the
 * screen closes.
 */
package com.prirofen.akapp.forwardfunctions;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.forward.model.ForwardModel;
import com.prirofen.akapp.forward.dialog.ForwardTypeDialog;
import com.prirofen.akapp.utils.ForwardUtils;
import com.prirofen.akapp.widget.BottomDialog;
import com.prirofen.akapp.widget.ForwardMarkupDialog;
import com.welrerio.common.App;
import com.velvovio.ui.model.ForwardMasterplateVO;
import com.velvovio.ui.model.ForwardModeVO;
import com.velvovio.ui.model.ForwardTasteVO;
import com.velvovio.ui.model.ForwardTemplate;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route
@Page(code = "", desc = "", name = "转发配置选项")
public class ProductForwardSetActivity extends BaseActivity {

    @BindView(R.id.choose_text_tv)
    TextView choose_text_tv;
    @BindView(R.id.fare_intro_tv)
    TextView fare_intro_tv;
    @BindView(R.id.forward_fare_layout)
    LinearLayout forward_fare_layout;
    @BindView(R.id.forward_fare_tv)
    TextView forward_fare_tv;
    @BindView(R.id.forward_number_tv)
    TextView forward_number_tv;
    @BindView(R.id.forward_out_of_stock)
    TextView forward_out_of_stock;
    @BindView(R.id.forward_poster_tv)
    TextView forward_poster_tv;
    @BindView(R.id.forward_type_ll)
    LinearLayout forward_type_ll;
    /**
     * masterplates, forwardModes and forwardTastes stay null until a template load succeeds; the
     * show methods check them to decide whether to load first.
     */
    List<ForwardMasterplateVO> masterplates;
    List<ForwardModeVO> forwardModes;
    @BindView(com.prirofen.lib.hybrid.R.id.toolbar)
    Toolbar mToolBar;
    List<ForwardTasteVO> forwardTastes;
    @BindView(R.id.tv_forward_type)
    TextView tv_forward_type;

    /**
     * One intent is shared by every choice, and each setResult call passes the same object again,
     * so extras from earlier choices remain in the final result.
     */
    private final Intent resultIntent = new Intent();

    /**
     * Loads the forward template; when isDialog is set, afterwards opens the dialog chosen by
     * forwardType (1 template, 2 forward type, 3 poster).
     */
    private void loadForwardTemplate(boolean isDialog, int forwardType) {
        List<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(210));
        arrayList.add(Integer.valueOf(220));
        arrayList.add(Integer.valueOf(230));
        ForwardModel.Companion.get().getForwardTemplate(false, arrayList).subscribe(new AKCNetObserver<ForwardTemplate>(this) {
            @Override
            public void onFailed(@NotNull MXNetException mXNetException) {
                // On failure only a toast is shown and the three lists keep their previous values.
                ToastUtils.getInstance().showShort(mXNetException.getMessage());
            }

            @Override
            public void onSuccess(@Nullable ForwardTemplate forwardTemplate) {
                // When masterplates is missing, the modes and tastes from the same response are
                // not stored either, so a later tap on those rows triggers another load.
                if (forwardTemplate == null || forwardTemplate.getForwardMasterplates() == null) {
                    return;
                }
                ProductForwardSetActivity.this.masterplates = forwardTemplate.getForwardMasterplates();
                ProductForwardSetActivity.this.forwardModes = forwardTemplate.getForwardModes();
                ProductForwardSetActivity.this.forwardTastes = forwardTemplate.getForwardTastes();
                // Each dialog reopens only when its list is usable. A load that returns null or
                // empty data therefore ends here instead of calling the show method, which would
                // load again.
                if (forwardType == 1 && isDialog && !ProductForwardSetActivity.this.masterplates.isEmpty()) {
                    ProductForwardSetActivity.this.showTemplateDialog();
                } else if (forwardType == 2 && isDialog && ProductForwardSetActivity.this.forwardModes != null) {
                    ProductForwardSetActivity.this.showForwardTypeDialog();
                } else if (forwardType == 3 && isDialog && ProductForwardSetActivity.this.forwardTastes != null) {
                    ProductForwardSetActivity.this.showPosterDialog();
                }
                // Every masterplate flagged default writes the config key and the label, so if
                // several are flagged, the last one in the list wins.
                for (int i = 0; i < ProductForwardSetActivity.this.masterplates.size(); i++) {
                    ForwardMasterplateVO forwardMasterplate = ProductForwardSetActivity.this.masterplates.get(i);
                    if (forwardMasterplate != null && forwardMasterplate.isDefault()) {
                        App.getAppConfig().set("forward_template_image_key", forwardMasterplate.getMasterplateKey());
                        ProductForwardSetActivity.this.choose_text_tv.setText(forwardMasterplate.getMasterplateDetailName());
                    }
                }
                // The style row shows only when there is more than one mode and the user_type
                // config value is 1. For example, two modes with user_type 0 leave the row hidden.
                ProductForwardSetActivity.this.forward_type_ll.setVisibility(ProductForwardSetActivity.this.forwardModes != null && ProductForwardSetActivity.this.forwardModes.size() > 1 && App.getAppConfig().get("user_type", 0) == 1 ? View.VISIBLE : View.GONE);
                if (ProductForwardSetActivity.this.forwardModes != null) {
                    // The markup row and its intro show only if some mode has type 3. For example,
                    // modes of types 1 and 2 hide both.
                    boolean isHaveFareType = false;
                    for (int j = 0; j < ProductForwardSetActivity.this.forwardModes.size(); j++) {
                        if (ProductForwardSetActivity.this.forwardModes.get(j).isDefault()) {
                            ProductForwardSetActivity.this.tv_forward_type.setText(ProductForwardSetActivity.this.forwardModes.get(j).getTabName());
                        }
                        if (ProductForwardSetActivity.this.forwardModes.get(j).getType() == 3) {
                            isHaveFareType = true;
                        }
                    }
                    ProductForwardSetActivity.this.forward_fare_layout.setVisibility(isHaveFareType ? View.VISIBLE : View.GONE);
                    ProductForwardSetActivity.this.fare_intro_tv.setVisibility(isHaveFareType ? View.VISIBLE : View.GONE);
                }
                // The taste label takes the title of the default taste; if several are default,
                // the last one wins.
                if (ProductForwardSetActivity.this.forwardTastes != null) {
                    for (int i2 = 0; i2 < ProductForwardSetActivity.this.forwardTastes.size(); i2++) {
                        if (ProductForwardSetActivity.this.forwardTastes.get(i2).isDefault()) {
                            ProductForwardSetActivity.this.forward_poster_tv.setText(ProductForwardSetActivity.this.forwardTastes.get(i2).getTitle());
                        }
                    }
                }
            }
        });
    }

    /**
     * Index 0 is the dialog title string and indexes 1 and 2 are the two choices. initData picks
     * its label from this list by the stored position.
     */
    private ArrayList<String> buildOutStockOptions() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(getResources().getString(R.string.forward_product_outstock_dialog_title));
        arrayList.add(getResources().getString(R.string.forward_product_outstock_no));
        arrayList.add(getResources().getString(R.string.forward_product_outstock_always));
        return arrayList;
    }

    private void refreshBatchNumber() {
        // Defaults to 9 when nothing has been stored; showBatchNumberDialog writes the same key.
        int c = App.getAppConfig().get("forward_batch_number_key", 9);
        forward_number_tv.setText(c + "件");
    }

    private void bindClickListeners() {
        findViewById(R.id.forward_img_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductForwardSetActivity.this.showTemplateDialog();
                // Only the template row records a tracking event.
                ProductForwardSetActivity.this.trackButtonClick("转发商品海报样式");
            }
        });
        findViewById(R.id.outstock_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductForwardSetActivity.this.showOutOfStockDialog();
            }
        });
        findViewById(R.id.forward_fare_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductForwardSetActivity.this.showFareDialog();
            }
        });
        findViewById(R.id.forward_number_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductForwardSetActivity.this.showBatchNumberDialog();
            }
        });
        findViewById(R.id.forward_type_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductForwardSetActivity.this.showForwardTypeDialog();
            }
        });
        findViewById(R.id.forward_poster_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductForwardSetActivity.this.showPosterDialog();
            }
        });
    }

    /**
     * The taste type is saved through ForwardModel, and only after success is isOldPoster put into
     * the result. A failure shows the message as a toast and leaves the result unchanged.
     */
    private void setPosterType(int type, boolean isOldPoster) {
        ForwardModel.Companion.get().saveForwardTaste(type).subscribe(new AKCNetObserver<Boolean>(this) {
            @Override
            public void onFailed(@NotNull MXNetException mXNetException) {
                ToastUtils.getInstance().showShort(mXNetException.getMessage());
            }

            @Override
            public void onSuccess(@Nullable Boolean bool) {
                ProductForwardSetActivity.this.resultIntent.putExtra("isOldPoster", isOldPoster);
                ProductForwardSetActivity productForwardSetActivity = ProductForwardSetActivity.this;
                productForwardSetActivity.setResult(RESULT_OK, productForwardSetActivity.resultIntent);
            }
        });
    }

    /**
     * A null masterplate is ignored. On a successful save, the label, the
     * forward_template_image_key config (the same key loadForwardTemplate sets for the default)
     * and the "masterplate" result extra are all updated together.
     */
    private void applyMasterplate(ForwardMasterplateVO masterplate) {
        if (masterplate == null) {
            return;
        }
        ForwardModel.Companion.get().saveMasterplate(masterplate.getMasterplateKey()).subscribe(new AKCNetObserver<Boolean>(this) {
            @Override
            public void onFailed(@NotNull MXNetException mXNetException) {
                ToastUtils.getInstance().showShort(mXNetException.getMessage());
            }

            @Override
            public void onSuccess(@Nullable Boolean bool) {
                ProductForwardSetActivity.this.choose_text_tv.setText(masterplate.getMasterplateDetailName());
                App.getAppConfig().set("forward_template_image_key", masterplate.getMasterplateKey());
                ProductForwardSetActivity.this.resultIntent.putExtra("masterplate", masterplate.getMasterplateKey());
                ProductForwardSetActivity productForwardSetActivity = ProductForwardSetActivity.this;
                productForwardSetActivity.setResult(RESULT_OK, productForwardSetActivity.resultIntent);
            }
        });
    }

    /**
     * The button name is set only when value is non-empty, but the event is tracked either way.
     */
    private void trackButtonClick(String value) {
        BtnClickEvent btnClickEvent = new BtnClickEvent(this);
        if (!StringUtils.isEmpty(value)) {
            btnClickEvent.btnName(value);
        }
        Mark.get().track(this, btnClickEvent);
    }

    private void showFareDialog() {
        // A value of 0 shows the no-markup text whatever the type. Otherwise markupType 0 gives a
        // yuan amount and any other type a percentage: value 5 gives "+5元" with type 0 and "+5%"
        // with type 1.
        new ForwardMarkupDialog(this, (value, markupType) -> {
            String fare = null;
            if (value == 0) {
                fare = "不加价";
            } else if (markupType == 0) {
                fare = "+" + value + "元";
            } else {
                fare = "+" + value + "%";
            }
            forward_fare_tv.setText(fare);
            // The result carries only a flag that the markup changed; the amount and type are not
            // put into the intent here.
            resultIntent.putExtra("price", true);
            setResult(RESULT_OK, resultIntent);
        }).show();
    }

    private void showTemplateDialog() {
        List<ForwardMasterplateVO> list = this.masterplates;
        // A null or empty list starts a load that opens this dialog afterwards, as long as the
        // loaded list is non-empty.
        if (list == null || list.size() == 0) {
            loadForwardTemplate(true, 1);
        } else {
            ProductForwardSetActivity activity = this;
            BottomDialog.showMasterplateDialog(this, this.masterplates, masterplate -> activity.applyMasterplate(masterplate));
        }
    }

    private void showBatchNumberDialog() {
        BottomDialog.showEditTextDialog(this, 1, "自定义批量转发件数", "请输入批量转发件数（件）", new BottomDialog.IEdittextDialogLisenter() {
            @Override
            public void onResult(String data) {
                // data must parse as an int. It is stored under the key refreshBatchNumber reads,
                // returned to the caller as "number_change", and shown with the count suffix.
                App.getAppConfig().set("forward_batch_number_key", Integer.parseInt(data));
                ProductForwardSetActivity.this.resultIntent.putExtra("number_change", Integer.valueOf(data));
                ProductForwardSetActivity productForwardSetActivity = ProductForwardSetActivity.this;
                productForwardSetActivity.setResult(RESULT_OK, productForwardSetActivity.resultIntent);
                ProductForwardSetActivity.this.forward_number_tv.setText(data + "件");
            }
        });
    }

    private void showForwardTypeDialog() {
        if (this.forwardModes == null) {
            loadForwardTemplate(true, 2);
            return;
        }
        // A style choice updates the label and is saved through ForwardUtils, but does not touch
        // resultIntent.
        ForwardTypeDialog forwardTypeDialog = new ForwardTypeDialog(this, "选择转发样式", this.forwardModes, new ForwardTypeDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, @NotNull ForwardModeVO forwardModeVO) {
                ProductForwardSetActivity.this.tv_forward_type.setText(forwardModeVO.getTabName());
                ForwardUtils.saveForwardMode(ProductForwardSetActivity.this, forwardModeVO.getType());
            }
        });
        forwardTypeDialog.show();
    }

    private void showOutOfStockDialog() {
        // The chosen position is stored under key_out_of_stock, which initData reads to pick the
        // label when the screen opens.
        BottomDialog.showListDialog(this, buildOutStockOptions(), true, new BottomDialog.IClickListener() {
            @Override
            public void onClick(String data, int position) {
                ProductForwardSetActivity.this.forward_out_of_stock.setText(data);
                App.getAppConfig().set("key_out_of_stock", position);
                ProductForwardSetActivity.this.resultIntent.putExtra("outOfStock", position);
                ProductForwardSetActivity productForwardSetActivity = ProductForwardSetActivity.this;
                productForwardSetActivity.setResult(RESULT_OK, productForwardSetActivity.resultIntent);
            }
        });
    }

    private void showPosterDialog() {
        // A null list loads the template first and opens this dialog once tastes arrive.
        if (this.forwardTastes == null) {
            loadForwardTemplate(true, 3);
        } else {
            BottomDialog.showForwardTasteDialog(this, this.forwardTastes, forwardTasteVO -> {
                forward_poster_tv.setText(forwardTasteVO.getTitle());
                setPosterType(forwardTasteVO.getType(), forwardTasteVO.isOldPoster());
            });
        }
    }

    @Override
    public void initData() {
        PageData pageData = new PageData(this);
        pageData.setPageName("转发配置选项");
        setPageData(pageData);
        bindClickListeners();
        // With isDialog false, no dialog opens; the load only fills the lists and labels.
        loadForwardTemplate(false, 3);
        int c = App.getAppConfig().get("key_out_of_stock", 1);
        ArrayList<String> buildOutStockOptions = buildOutStockOptions();
        TextView textView = forward_out_of_stock;
        int size = buildOutStockOptions.size();
        // The stored position is used if it is a valid index, otherwise 1. For example, a stored 2
        // shows option 2, while a stored 5 falls back to option 1.
        textView.setText(buildOutStockOptions.get(size > c ? c : 1));
        int c2 = App.getAppConfig().get("key_markup_type", 0);
        int c3 = App.getAppConfig().get("key_markup_price", 0);
        // A markup price of 0 shows the no-markup resource. Otherwise type 0 appends 元 and other
        // types append %, so type 1 with price 10 shows "+10%".
        String str = c2 == 0 ? c3 + "元" : c3 + "%";
        if (c3 == 0) {
            this.forward_fare_tv.setText(R.string.forward_product_fare_no);
        } else {
            forward_fare_tv.setText("+" + str);
        }
        refreshBatchNumber();
    }

    @Override
    public void initView() {
        // The toolbar title is blanked, and the title text goes to the separate tv_title view
        // instead.
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.titleView = (TextView) findViewById(com.prirofen.lib.hybrid.R.id.tv_title);
        titleView.setText(R.string.forward_product_setting);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_forward_set_layout;
    }
}
