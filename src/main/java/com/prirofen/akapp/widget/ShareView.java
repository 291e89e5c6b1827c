/*
 * Turns local picture files and share data into shareable images, in two ways. One path paints a
 * poster straight onto a white bitmap: a grid of square pictures, then a text block beside a QR
 * code. The other inflates a poster layout offscreen, fills its views, measures and lays it out at
 * its natural size, and captures it as a bitmap. Content pictures are decoded by first reading
 * only the file's width, then decoding at half size when it is over 800 pixels. The meet-poster
 * views write the chosen link and QR-logo flag back into the caller's BaseShareInfo before drawing
 * the code, so callers see those fields changed.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.BaseShareInfo;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.api.entity.Forwarder;
import com.prirofen.akapp.api.entity.ShareImageBaseInfo;
import com.prirofen.akapp.business.forward.entity.HomeTranInfoEntitiy;
import com.prirofen.akapp.business.forward.entity.ShareLiveInfo;
import com.prirofen.akapp.storage.DownUrlBean;
import com.welrerio.im.ui.utils.ImagesUtils;
import com.velvovio.ui.util.QRCodeUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;
import com.bridalix.arch.utils.StringUtils;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ShareView {
    /**
     * Orders Integer keys in ascending natural order; a null argument makes compareTo throw
     * NullPointerException.
     */
    static class MapKeyComparator implements Comparator<Integer> {
        @Override
        public int compare(Integer str1, Integer str2) {
            return str1.compareTo(str2);
        }
    }


    /** The poster's width in pixels; its pictures fill it, its text and QR code go below them. */
    private static final int POSTER_WIDTH = 750;
    /**
     * Gap in pixels above, below, left of the text, between text and QR code, and right of the QR
     * code; with these values the text column is 750 - 3*30 - 200 = 460 px wide.
     */
    private static final int POSTER_PADDING = 30;
    /**
     * Side in pixels the QR code is stretched to; it is generated at 80 by 80 and scaled up by
     * drawBitmap.
     */
    private static final int POSTER_QR_SIZE = 200;

    /** Gives the poster's text colour; without it the text is black. */
    private Context context;

    /**
     * Leaves context null, so drawPoster paints its text black.
     */
    public ShareView() {
    }

    public ShareView(Context context) {
        this.context = context;
    }

    /**
     * 合成图（多尺寸）：up to four of the product's pictures (local paths), two a row, over its text
     * and the QR code of link.
     */
    public Bitmap createSizeBitmap(List<String> picList, Product product, String link) {
        // Cells are 750 / 2 = 375 px, so four pictures make two rows and a 750 px picture block.
        return drawPoster(picList, 4, 2, product, link);
    }

    /** 合成图：up to nine of the product's pictures, three a row, over its text and the QR code of link. */
    public Bitmap createSynthesisBitmap(List<String> picList, Product product, String link) {
        // Cells are 750 / 3 = 250 px; nine pictures give three rows (750 px), five give two rows
        // (500 px).
        return drawPoster(picList, 9, 3, product, link);
    }

    /** 单图：the product's first picture over its text and the QR code of link. */
    public Bitmap createSingleImageBitmap(List<String> picList, Product product, String link) {
        // One picture fills a single 750 by 750 cell.
        return drawPoster(picList, 1, 1, product, link);
    }

    /**
     * The pictures of the grid page, each with the product's number (viewIndex) written in its
     * corner and saved as a new picture; without a number, the pictures as they are.
     */
    public List<String> createGridImages(List<String> picList, String viewIndex) {
        // Without a number nothing is decoded and the same paths come back in a new list.
        if (TextUtils.isEmpty(viewIndex)) {
            return new ArrayList<>(picList);
        }
        List<String> marked = new ArrayList<>();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Pictures that fail to decode are skipped, so the result can be shorter than picList and
        // its positions need not match.
        for (int i = 0; i < picList.size(); i++) {
            Bitmap picture = decodePicture(picList.get(i));
            if (picture == null) {
                continue;
            }
            // Canvas needs a mutable bitmap, and a plain BitmapFactory decode is immutable, so the
            // marks go on a mutable ARGB copy.
            Bitmap copy = picture.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(copy);
            // Text size follows the picture's width: 1200 px wide gives 100, and anything under
            // 288 px wide uses the floor of 24.
            paint.setTextSize(Math.max(24, copy.getWidth() / 12f));
            // The band is 1.5 times the text size, e.g. 150 px for size 100.
            float height = paint.getTextSize() * 1.5f;
            paint.setColor(Color.BLACK);
            // The black box starts at the top-left corner and is the text width plus one band
            // height wide, leaving half a band on each side of the text.
            canvas.drawRect(0, 0, paint.measureText(viewIndex) + height, height, paint);
            paint.setColor(Color.WHITE);
            // The baseline sits at 1.1 times the text size, e.g. 110 inside a 150 px band, so the
            // white text stays within the black box.
            canvas.drawText(viewIndex, height / 2, paint.getTextSize() * 1.1f, paint);
            // Each marked copy is handed to FileUtils, and the value it returns is collected in
            // input order.
            marked.add(FileUtils.saveBitmapToFile(copy, true));
        }
        return marked;
    }

    /**
     * An unreadable file reports width 0 or -1, so it takes the full-size branch, which then
     * yields null; e.g. a 1080 px wide picture decodes at 540 px.
     */
    private Bitmap decodePicture(String path) {
        return getImageHWidth(path) > 800 ? doGetBitmap(path) : doGetBitmapNoCompress(path);
    }

    /**
     * Draws at most max of the pictures in rows of columns square cells, then the product's title
     * and description beside the QR code of link, on white.
     */
    private Bitmap drawPoster(List<String> picList, int max, int columns, Product product, String link) {
        // A null list counts as empty, and extra pictures are dropped: twelve paths on the
        // nine-cell poster keep the first nine.
        int count = picList == null ? 0 : Math.min(max, picList.size());
        int cell = POSTER_WIDTH / columns;
        // Ceiling division gives the row count: 5 pictures in 3 columns is (5 + 2) / 3 = 2 rows,
        // 500 px; zero pictures leaves only the text and QR block.
        int picturesHeight = (count + columns - 1) / columns * cell;
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(context == null ? Color.BLACK : context.getResources().getColor(R.color.color_333333));
        textPaint.setTextSize(30);
        // The title comes first, then the format description on a new line when one is set; a null
        // product gives empty text, and its getters are not called.
        String text = product == null ? "" : (product.getTitleDesc() == null ? "" : product.getTitleDesc())
                + (TextUtils.isEmpty(product.getFormatDesc()) ? "" : "\n" + product.getFormatDesc());
        int textWidth = POSTER_WIDTH - 3 * POSTER_PADDING - POSTER_QR_SIZE;
        // The layout wraps the text to the 460 px column, and its height decides how tall the
        // lower block is.
        StaticLayout textLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textWidth).build();
        // The lower block is the taller of the QR code and the text, plus top and bottom padding;
        // e.g. four pictures with 120 px of text give 750 + 60 + 200 = 1010.
        int height = picturesHeight + 2 * POSTER_PADDING + Math.max(POSTER_QR_SIZE, textLayout.getHeight());

        Bitmap poster = Bitmap.createBitmap(POSTER_WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < count; i++) {
            Bitmap picture = decodePicture(picList.get(i));
            if (picture != null) {
                int left = i % columns * cell;
                int top = i / columns * cell;
                // The whole source picture is stretched into its square cell whatever its aspect
                // ratio.
                canvas.drawBitmap(picture, null, new Rect(left, top, left + cell, top + cell), null);
                // Each decoded picture is released right after drawing, so only one full picture
                // is held at a time.
                picture.recycle();
            }
        }
        // Translating lets the layout draw at the padded origin; restore puts the origin back so
        // the QR coordinates below stay absolute.
        canvas.save();
        canvas.translate(POSTER_PADDING, picturesHeight + POSTER_PADDING);
        textLayout.draw(canvas);
        canvas.restore();
        // No logo here; an empty link gives no code and leaves that corner white, while the height
        // above still keeps room for it.
        Bitmap qrCode = createQrCode(link, false);
        if (qrCode != null) {
            // With these values the code's left edge is at 750 - 30 - 200 = 520.
            int left = POSTER_WIDTH - POSTER_PADDING - POSTER_QR_SIZE;
            int top = picturesHeight + POSTER_PADDING;
            canvas.drawBitmap(qrCode, null, new Rect(left, top, left + POSTER_QR_SIZE, top + POSTER_QR_SIZE), null);
        }
        return poster;
    }

    /**
     * 转发赚钱海报: the sale event's poster layout drawn offscreen, with the downloaded pictures
     * (content pictures 0, 1 and 4 as in the screen's preview, the brand logo, the shop logo or
     * else the extra logo), the QR code of qrUrl and the price with its markup.
     */
    public Bitmap createPosterBitmap(Context context, ShareLiveInfo info, List<String> imgPaths, String brandLogoPath,
                                     String qrUrl, float price, String shopLogoPath, String extLogoPath) {
        View root = LayoutInflater.from(context).inflate(R.layout.live_forwardmoney_playbill_layout, null);
        int[] imageIds = {R.id.first_image, R.id.two_image, R.id.three_image};
        // Path indexes 0, 1 and 4 go to the three image views; a list of four paths fills only the
        // first two.
        int[] imageIndexes = {0, 1, 4};
        for (int i = 0; i < imageIds.length; i++) {
            if (imgPaths != null && imgPaths.size() > imageIndexes[i]) {
                ((ImageView) root.findViewById(imageIds[i])).setImageBitmap(doGetBitmap(imgPaths.get(imageIndexes[i])));
            }
        }
        if (!StringUtils.isEmpty(brandLogoPath)) {
            ((ImageView) root.findViewById(R.id.logo)).setImageBitmap(doGetBitmapNoCompress(brandLogoPath));
        }
        // The shop logo wins; the extra logo is used only when the shop logo path is empty.
        String shopLogo = StringUtils.isEmpty(shopLogoPath) ? extLogoPath : shopLogoPath;
        if (!StringUtils.isEmpty(shopLogo)) {
            ((ImageView) root.findViewById(R.id.shop_head)).setImageBitmap(doGetBitmapNoCompress(shopLogo));
        }
        if (info != null) {
            ((TextView) root.findViewById(R.id.brand_name)).setText(info.getBrandName());
            ((TextView) root.findViewById(R.id.product_num)).setText(info.getStyleNumber() + "款商品");
            ((TextView) root.findViewById(R.id.shop_name)).setText(info.getMshopName());
        }
        ((TextView) root.findViewById(R.id.product_price)).setText(StringUtils.getNum2Decimal(price));
        // Goes through the public overload without a logo; an empty qrUrl leaves the view as
        // inflated.
        createQrCode((ImageView) root.findViewById(R.id.qr_image), qrUrl, null);
        // The view is never attached to a window, so it must be measured (UNSPECIFIED lets it take
        // the size it asks for) and laid out before it can be captured; otherwise it has zero
        // size.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return ImagesUtils.viewSaveToImage(root);
    }

    /**
     * 旧的底图合成海报
     *
     * @param picList 图片列表
     */
    public Bitmap getMeetPosterBitmap(Context context, HomeTranInfoEntitiy info, List<String> picList) {
        View root = getMeetPosterView(context, info, picList);
        return ImagesUtils.viewSaveToImage(root);
    }

    /**
     * 新的底图合成海报
     *
     * @param picList 图片列表
     */
    public Bitmap getMeetPosterBitmapNew(Context context, HomeTranInfoEntitiy info, List<DownUrlBean> picList) {
        View root = getMeetPosterViewNew(context, info, picList);
        return ImagesUtils.viewSaveToImage(root);
    }

    /**
     * 按一半尺寸解码图片，失败返回null
     */
    @Nullable
    private Bitmap doGetBitmap(String imgPath) {
        // inSampleSize 2 halves each side, so a 1600 by 1200 file decodes to 800 by 600, a quarter
        // of the pixels.
        Bitmap decodeBitmap = null;
        try (FileInputStream fis = new FileInputStream(imgPath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inSampleSize = 2;
            options.inJustDecodeBounds = false;
            // A missing or unreadable file throws and is logged, giving null; try-with-resources
            // closes the stream on both paths.
            decodeBitmap = BitmapFactory.decodeStream(fis, null, options);
        } catch (Exception e) {
            AKLog.e("ShareView", "doGetBitmap failed!", e);
            return null;
        }
        return decodeBitmap;
    }


    /**
     * Decodes at the file's full size with the same options apart from sampling; used for logos,
     * heads and labels, and for content pictures 800 px wide or less.
     */
    @Nullable
    public Bitmap doGetBitmapNoCompress(String imgPath) {
        Bitmap decodeBitmap = null;
        try (FileInputStream fis = new FileInputStream(imgPath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inJustDecodeBounds = false;
            decodeBitmap = BitmapFactory.decodeStream(fis, null, options);
        } catch (Exception e) {
            AKLog.e("ShareView", "doGetBitmapNoCompress failed!", e);
            return null;
        }
        return decodeBitmap;
    }

    /**
     * 获取图片的宽度，失败返回0
     */
    private int getImageHWidth(String imgPath) {
        Bitmap decodeBitmap = null;
        int width = 0;
        try (FileInputStream fis = new FileInputStream(imgPath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // In bounds-only mode nothing is decoded: decodeStream returns null and only the
            // header fills outWidth, which BitmapFactory sets to -1 when the data can't be
            // decoded.
            options.inJustDecodeBounds = true;
            decodeBitmap = BitmapFactory.decodeStream(fis, null, options);
            width = options.outWidth;
        } catch (Exception e) {
            AKLog.e("ShareView", "getImageHWidth failed!", e);
            return 0;
        } finally {
            // Recycles only if a bitmap actually came back, which bounds-only mode does not
            // produce.
            if (decodeBitmap != null && !decodeBitmap.isRecycled()) {
                decodeBitmap.recycle();
            }
        }
        return width;
    }

    /**
     * Shows the QR code of url in imageView, with logo in its middle when one is given; an empty url
     * leaves the view as it is.
     */
    public void createQrCode(ImageView imageView, String url, Bitmap logo) {
        // An 80 by 80 code is shown; imageView must be non-null whenever url is non-empty.
        if (TextUtils.isEmpty(url)) return;
        imageView.setImageBitmap(QRCodeUtil.generateBitmapWidthLogo(url, 80, 80, logo, true));
    }

    /**
     * 生成二维码，showLogo为true时中间带小程序logo
     */
    private Bitmap createQrCode(String shortUrl, boolean showLogo) {
        if (TextUtils.isEmpty(shortUrl)) return null;
        // The logo is loaded through AppContext rather than a caller's context, so this works with
        // no Context field set.
        Bitmap logoIcon = showLogo ? BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.miniprograms_logo) : null;
        return QRCodeUtil.generateBitmapWidthLogo(shortUrl, 80, 80, logoIcon, true);
    }

    /**
     * 生成海报视图
     *
     * @param picList 本地图片路径：0 内容图，1 头像，2 标签
     */
    public View getMeetPosterView(Context context, HomeTranInfoEntitiy info, List<String> picList) {
        //使用LayoutInflater加载布局文件
        View root = LayoutInflater.from(context).inflate(R.layout.view_meet_poster_layout, null);
        ImageView ivContent = root.findViewById(R.id.iv_content);
        RoundedImageView ivHead = root.findViewById(R.id.iv_head);
        TextView tvShopRecommend = root.findViewById(R.id.tv_shop_recommend);
        TextView tvShopName = root.findViewById(R.id.tv_shop_name);
        TextView tvShopDesc = root.findViewById(R.id.tv_shop_desc);
        ImageView ivHighlights = root.findViewById(R.id.iv_highlights);
        LinearLayout llQrCode = root.findViewById(R.id.ll_qrCode);
        ImageView ivQrCode = root.findViewById(R.id.iv_qrCode);

        // With no info or base info every view keeps its layout defaults, but the view is still
        // measured and laid out below.
        if (info != null && info.getBaseShareInfo() != null) {
            BaseShareInfo baseInfo = info.getBaseShareInfo();
            Forwarder forwarder = baseInfo.getForwarder();
            ShareImageBaseInfo shareImageBaseInfo = baseInfo.getShareImageBaseInfo();
            if (forwarder != null) {
                tvShopRecommend.setText(forwarder.getForwarderMessage());
                tvShopName.setText(forwarder.getForwarderShopName());
                tvShopDesc.setText(forwarder.getForwarderShopDesc());
                // An empty text hides its view with GONE, so it takes no space in the layout.
                tvShopRecommend.setVisibility(StringUtils.isEmpty(forwarder.getForwarderMessage()) ? View.GONE : View.VISIBLE);
                tvShopName.setVisibility(StringUtils.isEmpty(forwarder.getForwarderShopName()) ? View.GONE : View.VISIBLE);
                tvShopDesc.setVisibility(StringUtils.isEmpty(forwarder.getForwarderShopDesc()) ? View.GONE : View.VISIBLE);
            }

            // The share link wins over the applet link: the first gives a plain code, the second a
            // code with the logo. With both empty, whatever short URL and flag the base info
            // already held are used.
            if (!StringUtils.isEmpty(info.getShareLink())) {
                //保存分享长链接，临时存一下
                info.getBaseShareInfo().setShortUrl(info.getShareLink());
                info.getBaseShareInfo().setShowQrCode(false);
            } else if (!StringUtils.isEmpty(info.getAppletShareLink())) {
                //保存分享长链接，临时存一下
                info.getBaseShareInfo().setShortUrl(info.getAppletShareLink());
                info.getBaseShareInfo().setShowQrCode(true);
            }
            //二维码
            Bitmap qrCodeBit = createQrCode(baseInfo.getShortUrl(), baseInfo.isShowQrCode());
            // Without a link the QR area keeps its inflated visibility.
            if (qrCodeBit != null) {
                llQrCode.setVisibility(View.VISIBLE);
                ivQrCode.setImageBitmap(qrCodeBit);
            }

            //内容
            if (picList.size() >= 1) {
                if (shareImageBaseInfo != null && !StringUtils.isEmpty(shareImageBaseInfo.getShareFloorImgUrl())) {
                    //内容底图
                    int hWidth = getImageHWidth(picList.get(0));
                    Bitmap doBitmap;
                    if (hWidth > 800) {
                        doBitmap = doGetBitmap(picList.get(0));
                    } else {
                        doBitmap = doGetBitmapNoCompress(picList.get(0));
                    }
                    ivContent.setImageBitmap(doBitmap);
                }
            }
            //头像
            if (picList.size() >= 2) {
                // The head picture at index 1 is used only when the forwarder has a logo URL;
                // otherwise, or with fewer than two paths, the default avatar is shown.
                if (forwarder != null && !StringUtils.isEmpty(forwarder.getForwarderShopLogoUrl())) {
                    Bitmap doBitmap = doGetBitmapNoCompress(picList.get(1));
                    ivHead.setImageBitmap(doBitmap);
                } else {
                    ivHead.setImageResource(R.drawable.shop_default_avator);
                }

            } else {
                ivHead.setImageResource(R.drawable.shop_default_avator);
            }
            //标签
            if (picList.size() >= 3) {
                // The label at index 2 follows the same rule against the base info's label URL,
                // falling back to the built-in label picture.
                if (!StringUtils.isEmpty(baseInfo.getLabelUrl())) {
                    Bitmap doBitmap = doGetBitmapNoCompress(picList.get(2));
                    ivHighlights.setImageBitmap(doBitmap);
                } else {
                    ivHighlights.setImageResource(R.drawable.quality_assurance_labels);
                }
            } else {
                ivHighlights.setImageResource(R.drawable.quality_assurance_labels);
            }
        }
        root.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        root.layout(0, 0, root.getMeasuredWidth(),
                root.getMeasuredHeight());
        return root;
    }


    /**
     * 按附件类型生成海报视图
     *
     * @param picList 已下载的图片：1 内容图，2 头像，3 标签，4 二维码
     */
    public View getMeetPosterViewNew(Context context, HomeTranInfoEntitiy info, List<DownUrlBean> picList) {
        //使用LayoutInflater加载布局文件
        View root = LayoutInflater.from(context).inflate(R.layout.view_meet_poster_layout, null);
        ImageView ivContent = root.findViewById(R.id.iv_content);
        RoundedImageView ivHead = root.findViewById(R.id.iv_head);
        TextView tvShopRecommend = root.findViewById(R.id.tv_shop_recommend);
        TextView tvShopName = root.findViewById(R.id.tv_shop_name);
        TextView tvShopDesc = root.findViewById(R.id.tv_shop_desc);
        ImageView ivHighlights = root.findViewById(R.id.iv_highlights);
        LinearLayout llQrCode = root.findViewById(R.id.ll_qrCode);
        ImageView ivQrCode = root.findViewById(R.id.iv_qrCode);

        if (info != null && info.getBaseShareInfo() != null) {
            BaseShareInfo baseInfo = info.getBaseShareInfo();
            Forwarder forwarder = baseInfo.getForwarder();
            if (forwarder != null) {
                tvShopRecommend.setText(forwarder.getForwarderMessage());
                tvShopName.setText(forwarder.getForwarderShopName());
                tvShopDesc.setText(forwarder.getForwarderShopDesc());
                tvShopRecommend.setVisibility(StringUtils.isEmpty(forwarder.getForwarderMessage()) ? View.GONE : View.VISIBLE);
                tvShopName.setVisibility(StringUtils.isEmpty(forwarder.getForwarderShopName()) ? View.GONE : View.VISIBLE);
                tvShopDesc.setVisibility(StringUtils.isEmpty(forwarder.getForwarderShopDesc()) ? View.GONE : View.VISIBLE);
            }

            if (!StringUtils.isEmpty(info.getShareLink())) {
                //保存分享长链接，临时存一下
                info.getBaseShareInfo().setShortUrl(info.getShareLink());
                info.getBaseShareInfo().setShowQrCode(false);
            } else if (!StringUtils.isEmpty(info.getAppletShareLink())) {
                //保存分享长链接，临时存一下
                info.getBaseShareInfo().setShortUrl(info.getAppletShareLink());
                info.getBaseShareInfo().setShowQrCode(true);
            }

            //是否已处理头像、标签、二维码
            boolean isHead = false;
            boolean isHighlights = false;
            boolean isQr = false;

            // Pictures are matched by attach type, not position, so list order doesn't matter; a
            // later entry of the same type overwrites an earlier one, and picList must not be
            // null.
            for (int i = 0; i < picList.size(); i++) {
                DownUrlBean downUrlBean = picList.get(i);
                int attachType = downUrlBean.getAttachType();
                // A content entry with an empty path leaves the content view as inflated.
                if (attachType == 1) {
                    //内容图
                    if (!StringUtils.isEmpty(downUrlBean.getStoragePath())) {
                        Bitmap doBitmap;
                        int hWidth = getImageHWidth(downUrlBean.getStoragePath());
                        if (hWidth > 800) {
                            doBitmap = doGetBitmap(downUrlBean.getStoragePath());
                        } else {
                            doBitmap = doGetBitmapNoCompress(downUrlBean.getStoragePath());
                        }
                        ivContent.setImageBitmap(doBitmap);
                    }
                } else if (attachType == 2) {
                    //头像
                    if (!StringUtils.isEmpty(downUrlBean.getStoragePath())) {
                        Bitmap doBitmap = doGetBitmapNoCompress(downUrlBean.getStoragePath());
                        ivHead.setImageBitmap(doBitmap);
                    } else {
                        ivHead.setImageResource(R.drawable.shop_default_avator);
                    }
                    // Set even when the path is empty, since the default avatar has been set in
                    // that case too.
                    isHead = true;
                } else if (attachType == 3) {
                    //标签
                    if (!StringUtils.isEmpty(downUrlBean.getStoragePath())) {
                        Bitmap doBitmap = doGetBitmapNoCompress(downUrlBean.getStoragePath());
                        ivHighlights.setImageBitmap(doBitmap);
                    } else {
                        ivHighlights.setImageResource(R.drawable.quality_assurance_labels);
                    }
                    isHighlights = true;
                } else if (attachType == 4) {
                    //二维码
                    if (!StringUtils.isEmpty(downUrlBean.getStoragePath())) {
                        AKLog.i("ShareView", "getMeetPosterView Qr新逻辑入口");
                        Bitmap doBitmap = doGetBitmapNoCompress(downUrlBean.getStoragePath());
                        if (doBitmap != null) {
                            llQrCode.setVisibility(View.VISIBLE);
                            ivQrCode.setImageBitmap(doBitmap);
                        }
                    } else {
                        AKLog.i("ShareView", "getMeetPosterView Qr老逻辑入口1");
                        //二维码
                        Bitmap qrCodeBit = createQrCode(baseInfo.getShortUrl(), baseInfo.isShowQrCode());
                        if (qrCodeBit != null) {
                            llQrCode.setVisibility(View.VISIBLE);
                            ivQrCode.setImageBitmap(qrCodeBit);
                        }
                    }
                    isQr = true;
                }
            }

            // Types that never appeared get their defaults here.
            if (!isHead) {
                ivHead.setImageResource(R.drawable.shop_default_avator);
            }
            if (!isHighlights) {
                ivHighlights.setImageResource(R.drawable.quality_assurance_labels);
            }

            // With no type 4 entry at all, the code is generated from the stored short URL, as in
            // the older view.
            if (!isQr) {
                AKLog.i("ShareView", "getMeetPosterView Qr老逻辑入口2");
                //二维码
                Bitmap qrCodeBit = createQrCode(baseInfo.getShortUrl(), baseInfo.isShowQrCode());
                if (qrCodeBit != null) {
                    llQrCode.setVisibility(View.VISIBLE);
                    ivQrCode.setImageBitmap(qrCodeBit);
                }
            }
        }

        root.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        root.layout(0, 0, root.getMeasuredWidth(),
                root.getMeasuredHeight());
        return root;
    }


}
