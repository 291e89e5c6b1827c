/*
 * Shows and edits four forwarding settings kept as ints in App: image composition type,
 * out-of-stock behaviour, markup, and batch count. initData reads each stored value into its label
 * and wires the row clicks. Each row opens a bottom dialog whose callback refreshes the labels and
 * tells the static settingListener; the image, out-of-stock and count callbacks also store the new
 * value. The batchforward intent extra picks which image key is used, so batch and single
 * forwarding keep separate image types.
 */
package com.prirofen.akapp.oldfunctions.activity;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.interf.SettingOptionInterface;
import com.prirofen.akapp.widget.BottomDialog;
import com.prirofen.akapp.widget.ForwardMarkupDialog;
import com.welrerio.common.App;

import java.text.MessageFormat;
import java.util.ArrayList;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class ProductForwardSettingActivity2 extends BaseActivity {
    Toolbar mToolBar;
    TextView choose_img_reslut_intro;
    TextView choose_text_tv;
    TextView outstock_intro;
    RelativeLayout forward_fare_layout;

    TextView forward_fare_tv;
    TextView forward_number_tv;
    TextView number_intro_tv;
    TextView fare_intro_tv;
    TextView forward_out_of_stock;


    /**
     * Set from the intent. A value of 1 selects forward_img_batch_key; anything else, including
     * the -1 default when the extra is missing, selects forward_img_key.
     */
    int batchForward = -1;
    /**
     * Static, so it is shared by every instance of this screen and stays set until replaced
     * through setSettingListener.
     */
    public static SettingOptionInterface settingListener;

    public ProductForwardSettingActivity2() {
        super();
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public static void setSettingListener(SettingOptionInterface settingListener) {
        Exist.started();
        ProductForwardSettingActivity2.settingListener = settingListener;
    }

    @Override
    protected int getLayoutId() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.activity_product_forward_setting2;
    }

    @Override
    public void initView() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        headerMoreTv = (TextView) findViewById(R.id.tv_title);
        headerMoreTv.setText(R.string.forward_product_setting);
        // The markup row and its intro are hidden only for account type 1 when the shop type is
        // not 2.
        if (App.getInstance().getShopType() != 2 && App.getInstance().getAccountType() == 1) {
            forward_fare_layout.setVisibility(View.GONE);
            fare_intro_tv.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (getIntent() != null) {
            batchForward = getIntent().getIntExtra("batchforward", -1);
        }
        // batchForward is already read at this point, and the image chooser callback relies on it
        // to pick the same key used below.
        bindClickListeners();
        int imageType;
        // The display and the chooser read the same key chosen by batchForward, so both show one
        // setting.
        if (batchForward == 1) {
            imageType = App.getInstance().getInt("forward_img_batch_key", 1);//合成方式(1,4张组图;2,单图;3,4张图)
        } else {
            imageType = App.getInstance().getInt("forward_img_key", 1);//合成方式(1,4张组图;2,单图;3,4张图)
        }
        String imgReslutName = "";
        // Types 1 to 4 each map to a name and an intro, and type 4 reuses type 1's intro. Any
        // other value leaves the name empty and the intro unchanged.
        if (imageType == 1) {
            imgReslutName = getResources().getString(R.string.synthesisImages);
            choose_img_reslut_intro.setText(R.string.forward_product_normal_intor_one_img);
        } else if (imageType == 2) {
            imgReslutName = getResources().getString(R.string.singleImage);
            choose_img_reslut_intro.setText(R.string.forward_product_normal_one_image_text);
        } else if (imageType == 3) {
            choose_img_reslut_intro.setText(R.string.forward_product_normal_intro_more_img_no_text);
            imgReslutName = getResources().getString(R.string.fourImages);
        } else if (imageType == 4) {
            imgReslutName = getResources().getString(R.string.synthesisImages_size);
            choose_img_reslut_intro.setText(R.string.forward_product_normal_intor_one_img);
        }
        choose_text_tv.setText(imgReslutName);

        int outStockType = App.getInstance().getInt("key_out_of_stock", 1);//无货时(1,不允许转发;2,任何时候允许转发)
        updateOutStockIntro(outStockType);
        ArrayList<String> options = getOutStockOptions();
        // Index 0 of the options is the dialog title, so stored values 1 and 2 index their labels
        // directly. A stored value of 3 or more falls back to index 1, e.g. a stored 5 shows the
        // index 1 label.
        forward_out_of_stock.setText(options.get(options.size() <= outStockType ? 1 : outStockType));

        int priceRule = App.getInstance().getInt("key_markup_type", 0);   //加价方式
        int currentAddPrice = App.getInstance().getInt("key_markup_price", 0);    //当前的加价金额
        String priceText;
        if (priceRule == 0) {
            priceText = currentAddPrice + "元";
        } else {
            priceText = currentAddPrice + "%";
        }

        // A zero amount shows the no-markup strings whatever the rule. Otherwise, e.g. rule 1 with
        // 10 shows "+10%".
        if (currentAddPrice == 0) {
            forward_fare_tv.setText(R.string.forward_product_fare_no);
            fare_intro_tv.setText(R.string.forward_product_fare_no_intro);
        } else {
            forward_fare_tv.setText("+" + priceText);
            fare_intro_tv.setText(MessageFormat.format(getResources().getString(R.string.forward_product_fare_intro), "+" + priceText));
        }

        refreshBatchNumber();
    }

    private void refreshBatchNumber() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Defaults to 9 when nothing is stored, giving "9件".
        int forwardBatchNum = App.getInstance().getInt("forward_batch_number_key", 9);
        number_intro_tv.setText(MessageFormat.format(getResources().getString(R.string.forward_product_number_intro), forwardBatchNum + "件"));
        forward_number_tv.setText(forwardBatchNum + "件");
    }

    private void bindClickListeners() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Each of the four setting rows opens its own dialog; the dialog callbacks do the storing
        // and label updates.
        findViewById(R.id.forward_img_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageChooser();
            }
        });

        findViewById(R.id.outstock_layout).setOnClickListener(v -> showOutStockDialog());

        findViewById(R.id.forward_fare_layout).setOnClickListener(v -> showMarkupDialog());

        findViewById(R.id.forward_number_layout).setOnClickListener(v -> showBatchNumberDialog());
    }

    final void showImageChooser() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Index 0 is the list title, so positions 1 to 4 line up with the stored image types read
        // in initData.
        ArrayList<String> options = new ArrayList<>();
        options.add(getResources().getString(R.string.forward_img_list_title));
        options.add(getResources().getString(R.string.synthesisImages));
        options.add(getResources().getString(R.string.singleImage));
        options.add(getResources().getString(R.string.fourImages));
        options.add(getResources().getString(R.string.synthesisImages_size));
        BottomDialog.showListDialog(this, options, batchForward, true, position -> {
            int lastImgType;
            if (batchForward == 1) {
                lastImgType = App.getInstance().getInt("forward_img_batch_key", 1);//合成方式(1,4张组图;2,单图;3,4张图)
            } else {
                lastImgType = App.getInstance().getInt("forward_img_key", 1);//合成方式(1,4张组图;2,单图;3,4张图)
            }
            // Re-picking the stored type returns early: nothing is written, no label changes, and
            // the listener is not called.
            if (lastImgType == position) return;
            if (position == 1) {
                choose_img_reslut_intro.setText(R.string.forward_product_normal_intor_one_img);
            } else if (position == 2) {
                choose_img_reslut_intro.setText(R.string.forward_product_normal_one_image_text);
            } else if (position == 3) {
                choose_img_reslut_intro.setText(R.string.forward_product_normal_intro_more_img_no_text);
            } else if (position == 4) {
                choose_img_reslut_intro.setText(R.string.forward_product_normal_intor_one_img);
            }
            // The chosen option's text becomes the displayed name, e.g. position 3 shows the
            // fourImages string.
            choose_text_tv.setText(options.get(position));
            // Writes to the same key that was read above, so batch and single settings never
            // overwrite each other.
            if (batchForward == 1) {
                App.getInstance().putInt("forward_img_batch_key", position);
            } else {
                App.getInstance().putInt("forward_img_key", position);
            }
            if (settingListener != null) {
                settingListener.onOptionChanged(batchForward == 1 ? "forward_img_batch_key" : "forward_img_key", position);
            }
        });
    }

    private void updateOutStockIntro(int type) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Type 2 gets the always intro; every other value, including an unexpected one, gets the
        // other intro.
        if (type == 2) {
            outstock_intro.setText(R.string.forward_product_outstock_always_intro);
        } else {
            outstock_intro.setText(R.string.forward_product_outstock_no_intro);
        }
    }

    private ArrayList<String> getOutStockOptions() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ArrayList<String> options = new ArrayList<>();
        // Index 0 is the title, so positions 1 and 2 match the stored out-of-stock types.
        options.add(getResources().getString(R.string.forward_product_outstock_dialog_title));
        options.add(getResources().getString(R.string.forward_product_outstock_no));
        options.add(getResources().getString(R.string.forward_product_outstock_always));
        return options;
    }

    final void showOutStockDialog() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        BottomDialog.showListDialog(this, getOutStockOptions(), true, new BottomDialog.IOnConfirmClickListener() {
            @Override
            public void onConfirmClickListener(int position) {
                int lastType = App.getInstance().getInt("key_out_of_stock", 1);
                // Re-picking the stored value does nothing. Of the new positions, only 1 and 2 are
                // stored; anything else, such as the title row, returns before notifying.
                if (position != lastType) {
                    if (position == 1 || position == 2) {
                        App.getInstance().putInt("key_out_of_stock", position);
                    } else {
                        return;
                    }
                    if (null != settingListener) {
                        settingListener.onOptionChanged("key_out_of_stock", position);
                    }
                    // Labels refresh only after the value is stored and the listener notified,
                    // using the position as the options index.
                    forward_out_of_stock.setText(getOutStockOptions().get(position));
                    updateOutStockIntro(position);

                }
            }
        });
    }

    /**
     * 加价
     */
    final void showMarkupDialog() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The dialog reports the chosen amount and type back through applyMarkup.
        ForwardMarkupDialog forwardMarkupDialog = new ForwardMarkupDialog(this, (markup, markupType) -> applyMarkup(markup, markupType));
        forwardMarkupDialog.show();
    }

    private void applyMarkup(int markup, int markupType) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String priceText;
        // This method writes no preference itself; it only updates the labels and notifies the
        // listener. For example, markup 5 with type 0 gives "+5元", type 1 gives "+5%", and 0 gives
        // the fixed no-markup text for any type.
        if (markup == 0) {
            priceText = ("不加价");
        } else {
            if (markupType == 0) {
                priceText = "+" + markup + "元";
            } else {
                priceText = "+" + markup + "%";
            }
        }
        forward_fare_tv.setText(priceText);
        // The intro receives the same text as the label, including the no-markup text when the
        // amount is 0.
        fare_intro_tv.setText(MessageFormat.format(getResources().getString(R.string.forward_product_fare_intro), priceText));
        if (settingListener != null) {
            settingListener.onMarkupChanged(markup, markupType);
        }
    }

    final void showBatchNumberDialog() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Confirmed input goes to ForwardBatchNumberListener, which stores it and updates this
        // activity's count and intro labels.
        BottomDialog.showEditDialog(this, 1, "自定义批量转发件数", "请输入批量转发件数（件）", new ForwardBatchNumberListener(this));
    }
}
