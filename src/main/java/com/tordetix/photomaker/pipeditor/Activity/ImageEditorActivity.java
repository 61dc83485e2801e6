/*
 * Runs a photo editing screen. It loads the image named by the "imageUri" extra, turns it upright
 * by EXIF and scales it to the display, then shows it under a StickerView where the user adds text
 * stickers, shape and emoji stickers, frames, patterns, a colour layer and greyscale overlays from
 * a bottom tab bar. Every tab click goes through onClick, which hides the tool seek bars,
 * collapses any open panel through hideallview and then toggles its own panel. actionMode records
 * which tab last opened the shared colour panel, and applyColorToSticker reads it to decide what a
 * picked colour changes. Saving copies the screen card's drawing cache into a file, stores it in
 * AppState and passes a ShareDialogAction to the interstitial call. Text typed into the field is
 * stored through QuoteStore when the activity is destroyed.
 */
package com.tordetix.photomaker.pipeditor.Activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tordetix.photomaker.pipeditor.MyApplication;
import com.tordetix.photomaker.pipeditor.R;
import com.tordetix.photomaker.pipeditor.Utils.CustomTextView;
import com.tordetix.photomaker.pipeditor.Utils.DottedSeekbar;
import com.tordetix.photomaker.pipeditor.Utils.ShapedDraweeView;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.xiaopo.flying.sticker.StickerView;

import app.ads.AdManager;
import app.model.QuoteItem;
import app.style.picker.ColorAdapter;
import app.style.picker.FontAdapter;
import app.style.picker.ShapeAdapter;
import app.ui.listener.ColorPickListener;
import app.ui.listener.FontOptionClickListener;
import app.ui.listener.ImageEditorAlphaSeekListener;
import app.ui.listener.ImageEditorBackListener;
import app.ui.listener.ImageEditorCacheRunnable;
import app.ui.listener.ImageEditorOffsetSeekListener;
import app.ui.listener.ImageEditorPaddingSeekListener;
import app.ui.listener.ImageEditorStickerListener;
import app.ui.listener.ImageEditorToolClickListener;
import app.ui.listener.ImageOpacitySeekListener;
import app.ui.listener.LoadImageTask;
import app.ui.listener.LoadImageTask2;
import app.ui.listener.MediaScanListener;
import app.ui.listener.OpacitySeekListener;
import app.ui.listener.ScanCompleteListener;
import app.ui.listener.ShareDialogAction;
import app.ui.listener.StickerLetterSpacingListener;
import app.ui.listener.StickerOptionClickListener;
import app.ui.listener.StickerSeekListener;
import app.ui.listener.StickerStrokeSeekListener;
import app.util.AppState;
import app.util.AssetHelper;
import app.util.QuoteStore;
import app.util.touch.ImageTouchListener;
import app.sticker.DrawableSticker;
import app.sticker.TextSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@SuppressWarnings({"unchecked", "ConstantConditions", "ResultOfMethodCallIgnored"})
public class ImageEditorActivity extends AppCompatActivity implements View.OnClickListener,
        FontAdapter.FontSelectListener, ShapeAdapter.ShapeSelectListener,
        ColorAdapter.ColorSelectListener,
        TextWatcher {
    // Request code for CategoryListActivity; onActivityResult reads the "quotes" extra only when
    // the result comes back under this code.
    private static final int REQ_CODE_CHANGE_TEXT = 33;
    // Request code whose result carries a "stickerurl" extra, which onActivityResult passes to
    // ImageDownloadTask.
    private static final int MSG_RESULT_LOAD_IMAGE1 = 99;
    // Set by the colour-related tabs to "T_color", "T_bgcolor", "T_shadowcolor", "T_bcolor",
    // "layer" or "T_tcolor". applyColorToSticker branches on it. The starting value "action"
    // matches none of its branches, so a colour picked with a sticker selected before any colour
    // tab has been opened changes nothing.
    public String actionMode = "action";
    // Step in the Text align cycle. Each tap moves 1 → 2 → 0 → 1 and sets normal, opposite and
    // centre alignment in that order. The starting value 1 stands for centre, which is the
    // alignment addNewTextSticker gives new text stickers, so the first tap goes to normal.
    public int alignIndex = 1;
    // Alpha that settab gives every listed tab except the active one; resetTabAlphas sets them
    // back to 1.
    public float dimAlpha = 0.4f;
    // Stroke width applied to a text sticker's stroke paint whenever a border colour is picked in
    // "T_bcolor" mode.
    public float strokeWidth = 1.5f;
    // Last colour picked from the colour list. applyAlphaColor keeps its red, green and blue and
    // replaces only the alpha.
    public int currentColor = Color.BLACK;
    // Default quote. It fills the preview and the text field at start, the remove-text tab puts it
    // back into the preview, and a quote returned from CategoryListActivity replaces it.
    public String quoteText = "Type here";
    public final int[] scratchIntA = new int[1];
    public final int[] scratchIntB = new int[1];
    // Font file names under assets/fonts. onCreate reassigns this after loadFonts, so selectFont
    // indexes the same array that FontAdapter was built from.
    public String[] fontNames = AssetHelper.getInstance().fonts;
    // Index 0 is the transparent entry, so the first item in this list shows no frame.
    public int[] frameIds = {R.drawable.ic_trans, R.drawable.ic_f1, R.drawable.ic_f3,
            R.drawable.ic_f4, R.drawable.ic_f5,
            R.drawable.ic_f6, R.drawable.ic_f7,
            R.drawable.ic_f8, R.drawable.ic_f2};
    // True while the preview wraps its content; the fullscreen tab flips it on each tap.
    public boolean isTextWrapped = true;
    //Screen
    public CardView screenCard;
    // backgroundImage shows the bitmap from loadScaledBitmap; blurBackground is only looked up in
    // onCreate.
    public ImageView blurBackground, backgroundImage;

    //ScrollViewText
    public HorizontalScrollView scrollContainer;
    // textScrollContainer and scrollContainer are exchanged by switchViews: starting a text
    // sticker shows textScrollContainer, and finishing or going back shows scrollContainer again.
    // seekBarPanel is the panel toggled by the sticker tab.
    public LinearLayout textScrollContainer, seekBarPanel;
    // Holds the text preview; shown while a text sticker is being edited and set to GONE when
    // editing ends.
    public RelativeLayout textViewContainer;
    // Two stops of the gradient drawn on colorPickerSeekBar's track. selectColor overwrites stop 0
    // with the picked colour, so the track runs from that colour to white.
    public int[] gradientColors = {Color.BLACK, Color.WHITE};
    // Resources for the texture tab's pattern list, bound by ImageListAdapter as type 3; the first
    // entry is the same ic_trans resource that frameIds starts with.
    public int[] patternIds = {R.drawable.ic_trans, R.drawable.p11, R.drawable.p13,
            R.drawable.p14, R.drawable.p15, R.drawable.p16, R.drawable.p17, R.drawable.p18,
            R.drawable.p19, R.drawable.p20, R.drawable.p21,
            R.drawable.p23, R.drawable.p24, R.drawable.p25, R.drawable.p26, R.drawable.p27, R.drawable.p28,
            R.drawable.p29, R.drawable.p30, R.drawable.p1,
            R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6,
            R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10};
    // Blur radius and x and y offsets passed to setShadowLayer on both the text and stroke paints
    // in "T_shadowcolor" mode.
    public int shadowRadius = 3;
    public int shadowDx = 2;
    public int shadowDy = 2;
    // Drawables offered by the shape list; selectShape adds the chosen one as a new
    // DrawableSticker.
    public int[] shapeIds = {R.drawable.ic_butterfly, R.drawable.ic_like, R.drawable.ic_apple,
            R.drawable.ic_certificate_shape, R.drawable.ic_coffee_cup,
            R.drawable.ic_star, R.drawable.ic_stats};
    // Quotes loaded from QuoteStore. When the store returns null, onCreate builds a new list with
    // four fresh QuoteItem objects and saves each of them.
    public ArrayList<QuoteItem> quotes = new ArrayList<>();
    public TextView shapeLabel;
    // Rows of the quote list, one per entry. TextListAdapter passes the row position, which is
    // also the index into this array, to FontOptionClickListener.
    public String[] quoteTexts = {"\"Strive not to be a success, but rather to be of value.\"",
            "\"The two most important days in your life are the day you are born and the day you find out why.\"",
            "\"Believe you can and you’re halfway there.\"",
            "\"Our lives begin to end the day we become silent about things that matter.\"",
            "\"Your time is limited, so don’t waste it living someone else’s life.\"",
            "\"It’s not the years in your life that count. It’s the life in your years.\"",
            "\"Ask and it will be given to you; search, and you will find; knock and the door will be opened for you.\"",
            "\"We are what our thoughts have made us; so take care about what you think. Words are secondary. Thoughts live; they travel far.\"",
            "\"Arise, Awake and Stop not until the goal is reached.\"",
            "\"A man is born alone and dies alone, and he experiences the good and bad consequences of his karma alone, and he goes alone to hell or the Supreme abode.\"",
            "\"One individual may die for an idea, but that idea will, after his death, incarnate itself in a thousand lives.\"",
            "\"Life is lived on its own. Other’s shoulders are used only at the time of the funeral.\""};

    // Text field for the selected text sticker. onTextChanged copies every edit into that sticker,
    // and onDestroy saves any non-empty content as a quote.
    public AutoCompleteTextView textInput;
    // Preview text. When text editing is confirmed, its drawing cache is copied into a bitmap and
    // added as a sticker.
    public CustomTextView textPreview;
    public QuoteStore quoteStore;
    public ShapedDraweeView addImage;
    // Target file of ImageDownloadTask. It is assigned on the background thread and read again in
    // onPostExecute, after the whole file has been written.
    public File tempShareFile;
    public ColorSeekBar stickerColorSeekBar;
    // onCreate gives each bar its own listener. At the start of every onClick, colorPickerSeekBar,
    // borderSeekBar and paddingSeekBar, along with shadowSeekBar, are set to GONE, and only the
    // tab that needs one shows it again.
    public SeekBar transparencySeekBar, colorPickerSeekBar, paddingSeekBar, opacitySeekBar, textSpaceSeekBar, textSizeSeekBar, borderSeekBar;

    // settab and resetTabAlphas change the alpha of all of these except backgroundTab,
    // removeTextTab and backTab, and they also change addTextTab, which is declared below.
    public LinearLayout stickerLayerTab, stickerTab, textureTab, backgroundTab, blackWhiteTab, filterTab, borderTab, removeTextTab, changeTextTab, emojiTab, textEditorTab, textAlignTab, textBackgroundTab, textColorTab, fullscreenTextTab, textStyleTab, textShapeTab, textShadowTab, backTab, frameTab;
    // stickerList, frameList and patternList all use ImageListAdapter, as types 1, 2 and 3.
    // onCreate sets no adapter on stickerGrid or thumbnailRecycler; those two are only toggled and
    // collapsed by this class.
    public RecyclerView patternList, stickerGrid, textList, stickerList, shapeList, fontList, colorList, frameList, thumbnailRecycler;
    // The slide animations move these containers, not the lists inside them.
    public LinearLayout patternListContainer, frameListContainer;
    // Dotted bar with marks at progress 9, 19 and 29; ImageEditorOffsetSeekListener handles its
    // changes.
    public DottedSeekbar shadowSeekBar;

    // textCard slides with the add-text tab and blackWhiteCard with the black-white tab;
    // onBackPressed and hideallview also collapse both.
    public CardView textCard, blackWhiteCard;
    public LinearLayout colorPanel, addTextTab;
    // The four black* buttons each pick which one of the four overlay images is shown, in
    // greyscale. noneButton hides all four. downButton is visible only after a panel has finished
    // sliding up and is hidden again as soon as one starts sliding down.
    public ImageView backButton, noneButton, blackTopButton, blackLeftButton, blackRightButton, blackBottomButton, downButton, textDoneButton, doneButton;
    public Bitmap overlayBitmap;
    public Toast selectToast;
    // Parsed in onCreate from the "imageUri" string extra.
    public Uri imageUri;
    public Shader textureShader;
    // Sticker canvas above the photo. It has delete, zoom and flip icons, is locked while a save
    // is captured and is unlocked again in onResume.
    public StickerView stickerView;
    // At most one of these four is visible at a time. Each one that is shown gets a
    // zero-saturation colour filter.
    public ShapedDraweeView leftBlackAdd, rightBlackAdd, topBlackAdd, bottomBlackAdd;
    // Colour layer used in "layer" mode: it is stretched to MATCH_PARENT and painted with the
    // picked colour as its background.
    public ImageView stickerImage;
    // Frame picked from the frame list, over the photo inside cardScreen.
    public ImageView overlayImage;

    // Native image processing library
    static {
        // The static initialiser runs once, when the class is initialised. If the native library
        // cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the class fails to
        // load.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.activity_image_editor);
        Fresco.initialize(getApplication());
        this.quoteStore = new QuoteStore();
        this.backButton = findViewById(R.id.Imgback);
        // The top back button is handled by ImageEditorBackListener, not by onBackPressed.
        this.backButton.setOnClickListener(new ImageEditorBackListener(this));
        this.stickerImage = findViewById(R.id.imgSticker);
        this.overlayImage = findViewById(R.id.imgOverlay);
        this.backgroundImage = findViewById(R.id.imgBg);
        this.shapeLabel = findViewById(R.id.tvShape);
        this.stickerView = findViewById(R.id.sticker_view);
        this.textInput = findViewById(R.id.edttext);
        this.screenCard = findViewById(R.id.cardScreen);
        this.bottomBlackAdd = findViewById(R.id.imgaddb);
        this.leftBlackAdd = findViewById(R.id.imgaddl);
        this.rightBlackAdd = findViewById(R.id.imgaddr);
        this.topBlackAdd = findViewById(R.id.imgaddt);
        this.addImage = findViewById(R.id.imgadd);
        this.thumbnailRecycler = findViewById(R.id.Rvthumbnails);
        this.colorPanel = findViewById(R.id.Llcolor);
        this.seekBarPanel = findViewById(R.id.llseekbar);
        this.frameListContainer = findViewById(R.id.llframelist);
        this.patternListContainer = findViewById(R.id.llpatternlist);
        this.textList = findViewById(R.id.Rvtext_list);
        this.blackWhiteCard = findViewById(R.id.Cardbw);
        this.stickerList = findViewById(R.id.Rvsticker_list);
        this.thumbnailRecycler = findViewById(R.id.Rvthumbnails);
        this.stickerGrid = findViewById(R.id.Rvstickerlist);
        this.fontList = findViewById(R.id.RvFontlist);
        this.shapeList = findViewById(R.id.Rvshapelist);
        this.textCard = findViewById(R.id.Cardtext);
        this.blurBackground = findViewById(R.id.imgBgblur);
        this.textViewContainer = findViewById(R.id.Rltextview);
        this.scrollContainer = findViewById(R.id.scrollView);
        this.textScrollContainer = findViewById(R.id.txtscrollView);
        this.textPreview = findViewById(R.id.tvText);
        this.downButton = findViewById(R.id.imgdown);
        this.backgroundTab = findViewById(R.id.llbackground);
        this.textColorTab = findViewById(R.id.llTextColor);
        this.textStyleTab = findViewById(R.id.llTextstyle);
        this.textAlignTab = findViewById(R.id.llTextalign);
        this.textShadowTab = findViewById(R.id.llTextshadow);
        this.fullscreenTextTab = findViewById(R.id.textfullscreen);
        this.textEditorTab = findViewById(R.id.lltexteditor);
        this.textShapeTab = findViewById(R.id.llTextshape);
        this.textBackgroundTab = findViewById(R.id.llTextbackground);
        this.blackWhiteTab = findViewById(R.id.llblackwhite);
        this.stickerTab = findViewById(R.id.llsticker);
        this.filterTab = findViewById(R.id.llFilter);
        this.emojiTab = findViewById(R.id.llemoji);
        this.stickerLayerTab = findViewById(R.id.llstickerlayer);
        this.doneButton = findViewById(R.id.imgdone);
        this.addTextTab = findViewById(R.id.llAddText);
        this.backTab = findViewById(R.id.llback);
        this.blackBottomButton = findViewById(R.id.imgblackbottom);
        this.blackTopButton = findViewById(R.id.imgblacktop);
        this.blackLeftButton = findViewById(R.id.imgblackleft);
        this.blackRightButton = findViewById(R.id.imgblackright);
        this.noneButton = findViewById(R.id.imgnon);
        this.changeTextTab = findViewById(R.id.llCahngeText);
        this.frameTab = findViewById(R.id.llframe);
        this.removeTextTab = findViewById(R.id.llremovetext);
        this.textureTab = findViewById(R.id.lltextureshader);
        this.borderTab = findViewById(R.id.llborder);
        this.textDoneButton = findViewById(R.id.imgtextdone);
        shadowSeekBar = findViewById(R.id.seekBarshadowcolor);
        this.paddingSeekBar = findViewById(R.id.seekbartextpadding);
        this.textSpaceSeekBar = findViewById(R.id.seekbartextspace);
        this.textSizeSeekBar = findViewById(R.id.seekbartextsize);
        shadowSeekBar = findViewById(R.id.seekBarshadowcolor);
        this.borderSeekBar = findViewById(R.id.borderSeekbar);
        this.opacitySeekBar = findViewById(R.id.sbOpacitybar);
        this.colorPickerSeekBar = findViewById(R.id.seekBarColorPicker);
        this.stickerColorSeekBar = findViewById(R.id.seekBarstickercolor);
        transparencySeekBar = findViewById(R.id.seekBartransparent);
        shapeList = findViewById(R.id.Rvshapelist);
        textList = findViewById(R.id.Rvtext_list);
        frameList = findViewById(R.id.RvFramlist);
        patternList = findViewById(R.id.RvPatternlist);
        colorList = findViewById(R.id.Rvcolorlist);
        // The preview starts with the default quote; the field gets the same text further down.
        this.textPreview.setText(this.quoteText);
        this.downButton.setOnClickListener(this);
        this.backgroundTab.setOnClickListener(this);
        this.textColorTab.setOnClickListener(this);
        this.textStyleTab.setOnClickListener(this);
        this.textAlignTab.setOnClickListener(this);
        this.textShadowTab.setOnClickListener(this);
        this.fullscreenTextTab.setOnClickListener(this);
        this.textEditorTab.setOnClickListener(this);
        this.textShapeTab.setOnClickListener(this);
        this.textBackgroundTab.setOnClickListener(this);
        this.blackWhiteTab.setOnClickListener(this);
        this.stickerTab.setOnClickListener(this);
        this.filterTab.setOnClickListener(this);
        this.emojiTab.setOnClickListener(this);
        this.stickerLayerTab.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);
        this.addTextTab.setOnClickListener(this);
        this.backTab.setOnClickListener(this);
        this.blackBottomButton.setOnClickListener(this);
        this.blackTopButton.setOnClickListener(this);
        this.blackLeftButton.setOnClickListener(this);
        this.blackRightButton.setOnClickListener(this);
        this.noneButton.setOnClickListener(this);
        this.changeTextTab.setOnClickListener(this);
        this.frameTab.setOnClickListener(this);
        this.removeTextTab.setOnClickListener(this);
        this.textureTab.setOnClickListener(this);
        this.borderTab.setOnClickListener(this);
        this.textDoneButton.setOnClickListener(this);
        // The text-done branch of onClick reads this view's drawing cache, so caching is switched
        // on here as well as just before the read.
        this.textPreview.setDrawingCacheEnabled(true);
        this.textPreview.setOnClickListener(new ImageEditorToolClickListener(this));
        // Marks are drawn at progress 9, 19 and 29 using the seekbar_line drawable.
        shadowSeekBar.setDots(new int[]{9, 19, 29});
        shadowSeekBar.setDotsDrawable(R.drawable.seekbar_line);
        this.paddingSeekBar.setOnSeekBarChangeListener(new ImageEditorPaddingSeekListener(this));
        this.textSpaceSeekBar.setOnSeekBarChangeListener(new StickerLetterSpacingListener(this));
        this.textSizeSeekBar.setOnSeekBarChangeListener(new StickerSeekListener(this));
        shadowSeekBar.setOnSeekBarChangeListener(new ImageEditorOffsetSeekListener(this));
        this.borderSeekBar.setOnSeekBarChangeListener(new StickerStrokeSeekListener(this));
        this.opacitySeekBar.setOnSeekBarChangeListener(new ImageEditorAlphaSeekListener(this));
        this.colorPickerSeekBar.setOnSeekBarChangeListener(new ImageOpacitySeekListener(this));
        this.stickerColorSeekBar.setOnColorChangeListener(new ColorPickListener(this));
        transparencySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        // The caller must put the image Uri, as a string, in the "imageUri" extra.
        this.imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
        AppState.getInstance();
        // loadScaledBitmap returns null when decoding fails, and the ImageView then shows no
        // image.
        this.backgroundImage.setImageBitmap(loadScaledBitmap(this.imageUri));
        this.shapeLabel.setOnTouchListener(new ImageTouchListener());
        // Handler() binds to the main thread's looper here, so LoadImageTask2 runs on the UI
        // thread two seconds after onCreate.
        new Handler().postDelayed(new LoadImageTask2(this, this.imageUri), 2000);
        try {
            // Fonts and stickers each load inside their own try, so a failure in one leaves only
            // its own list empty and the rest of the screen still opens.
            AssetHelper.getInstance().loadFonts(this);
            this.fontNames = AssetHelper.getInstance().fonts;
            this.fontList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            this.fontList.setHasFixedSize(true);
            // FontAdapter calls selectFont back with the row index, which indexes fontNames.
            this.fontList.setAdapter(new FontAdapter(this, this.fontNames));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Four-column grid of shapes; ShapeAdapter calls selectShape back with an index into
        // shapeIds.
        this.shapeList.setLayoutManager(new GridLayoutManager(this, 4));
        this.shapeList.setHasFixedSize(true);
        this.shapeList.setAdapter(new ShapeAdapter(this, this.shapeIds));

        try {
            AssetHelper.getInstance().loadStickers(this);
            // The emoji strip gets a layout manager and adapter only when at least one sticker has
            // loaded; otherwise it stays empty.
            if (AssetHelper.getInstance().stickers.length > 0) {
                this.stickerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                this.stickerList.setHasFixedSize(true);
                // Type 1 makes the adapter bind Drawable objects instead of resource ids.
                this.stickerList.setAdapter(new ImageListAdapter(this, AssetHelper.getInstance().stickers, 1));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        this.textList.setLayoutManager(new GridLayoutManager(this, 1));
        this.textList.setHasFixedSize(true);
        // A one-column grid, so each quote takes a full row.
        this.textList.setAdapter(new TextListAdapter(this, this.quoteTexts));

        this.frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.frameList.setHasFixedSize(true);
        // Frames use type 2 and patterns type 3; both bind resource ids. Each row's click listener
        // receives the adapter and the row position.
        this.frameList.setAdapter(new ImageListAdapter(this, this.frameIds, 2));

        this.patternList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.patternList.setHasFixedSize(true);
        this.patternList.setAdapter(new ImageListAdapter(this, this.patternIds, 3));


        this.colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.colorList.setHasFixedSize(true);
        // ColorAdapter calls selectColor back with an index into AssetHelper.colors.
        this.colorList.setAdapter(new ColorAdapter(this, AssetHelper.colors));

        Drawable drawable = getDrawable(R.drawable.sticker_ic_close_white_18dp);

        // The int given to BitmapStickerIcon chooses the corner of the selected sticker where that
        // icon is drawn.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(drawable, 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        Drawable drawable2 = getDrawable(R.drawable.sticker_ic_scale_white_18dp);
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(drawable2, 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        Drawable drawable3 = getDrawable(R.drawable.sticker_ic_flip_white_18dp);
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(drawable3, 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        // Replaces the StickerView's icon set with exactly these three.
        this.stickerView.setIcons(Arrays.asList(new BitmapStickerIcon[]{deleteIcon, zoomIcon, flipIcon}));
        // Fully transparent, so the photo underneath shows through wherever there are no stickers.
        this.stickerView.setBackgroundColor(Color.parseColor("#00000000"));
        this.stickerView.setLocked(false);
        this.stickerView.invalidate();
        // Constrained mode keeps stickers inside the view's bounds while they are dragged.
        this.stickerView.setConstrained(true);
        this.stickerView.postInvalidate();
        // The field is filled before the TextWatcher is attached further down, so this first text
        // does not reach onTextChanged.
        this.textInput.setText(this.quoteText);
        try {
            // A null result means no quotes are stored yet, and the list is seeded below.
            this.quotes = this.quoteStore.getQuotes(this);
            if (this.quotes == null) {
                this.quotes = new ArrayList<>();
                QuoteItem quoteItem = new QuoteItem();
                this.quotes.add(quoteItem);
                this.quoteStore.saveQuote(this, quoteItem);
                quoteItem = new QuoteItem();
                this.quotes.add(quoteItem);
                this.quoteStore.saveQuote(this, quoteItem);
                quoteItem = new QuoteItem();
                this.quotes.add(quoteItem);
                this.quoteStore.saveQuote(this, quoteItem);
                quoteItem = new QuoteItem();
                this.quotes.add(quoteItem);
                this.quoteStore.saveQuote(this, quoteItem);
            }
            // The watcher is attached only if loading or seeding quotes did not throw first; after
            // an exception, typing no longer updates stickers.
            this.textInput.addTextChangedListener(this);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Sticker events such as selection, deletion and double taps go to
        // ImageEditorStickerListener.
        this.stickerView.setOnStickerOperationListener(new ImageEditorStickerListener(this));
        // Shows the banner ad in banner_container; txtNoSpace is passed along with it.
        AdManager.getInstance(this).showBannerAd(findViewById(R.id.banner_container),
                findViewById(R.id.txtNoSpace));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs at first start and on every return, so stickers become movable again after
        // a save locks them, including when coming back from the share step.
        this.stickerView.setLocked(false);
        this.stickerView.invalidate();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // With no sticker selected, each keystroke shows the select-object toast. A selected
            // sticker that is not a TextSticker is left as it is, with no message.
            if (this.stickerView.getCurrentSticker() == null) {
                showSelectObjectToast();
            } else if (this.stickerView.getCurrentSticker() instanceof TextSticker) {

                TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
                // Replaces the sticker's whole text with the field's content. updateLayout has to
                // run before invalidate, or the old layout is redrawn.
                textSticker.text = String.valueOf(s);
                textSticker.updateLayout();
                this.stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    // Adds a centred white text sticker with placeholder text, shows the text editing area and
    // swaps the tab bars. It then opens the add-text panel and, where needed, swaps the
    // placeholder for "Hello!".
    public void addNewTextSticker() {
        TextSticker textSticker = new TextSticker(this);
        textSticker.text = "Double tap\nTo add text !";
        textSticker.textPaint.setColor(Color.WHITE);
        textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
        // Caps the text size at 20 for this sticker.
        textSticker.setMaxTextSize(20.0f);
        textSticker.updateLayout();
        // Clears the preview, so a later text-done capture starts from empty text.
        this.textPreview.setText("");
        this.stickerView.addSticker(textSticker);
        this.textViewContainer.setVisibility(View.VISIBLE);
        this.doneButton.setVisibility(View.GONE);
        switchViews(this.scrollContainer, this.textScrollContainer);
        // Runs onClick's add-text branch. When the new sticker is the selected one, that branch
        // copies its placeholder into the field, the check below then sees the placeholder and
        // sets "Hello!", and onTextChanged writes "Hello!" into the sticker.
        this.addTextTab.performClick();
        if (this.textInput.getText().toString().equals("Double tap\nTo add text !")) {
            this.textInput.setText("Hello!");
        }
    }

    // Decodes the image, applies its EXIF rotation and scales it to fit the screen while keeping
    // its aspect ratio. Returns null on any exception or OutOfMemoryError.
    public final Bitmap loadScaledBitmap(Uri contentUri) {
        Bitmap bitmap;
        try {
            Bitmap rotateBitmap;
            int rotationAmount;
            ContentResolver contentResolver = getContentResolver();
            // Decodes the full-resolution image before it is rotated or scaled; running out of
            // memory here lands in the catch and returns null.
            bitmap = MediaStore.Images.Media.getBitmap(contentResolver, contentUri);
            if (bitmap != null) {
                // Only the three plain rotations are undone; normal and mirrored orientations fall
                // to the default and are not rotated.
                // Read from the Uri's own stream, since many providers give no file path.
                try (InputStream exifStream = contentResolver.openInputStream(contentUri)) {
                    rotationAmount = new ExifInterface(exifStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                }
                switch (rotationAmount) {
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotationAmount = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotationAmount = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotationAmount = 270;
                        break;
                    default:
                        rotationAmount = 0;
                        break;
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAmount);
                rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                // Uses the whole display size, not the size of the view that will show the image.
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int height = displaymetrics.heightPixels;
                int width = displaymetrics.widthPixels;
                // Fits inside the display and keeps the aspect ratio. Example: on a 1080×1920
                // display (ratio 0.5625), a 4000×3000 photo (1.333) fails the test, so height =
                // 1080 / 1.333 = 810 and the result is 1080×810. On a 1920×1080 display (1.778), a
                // 3000×4000 photo (0.75) passes, so width = 1080 × 0.75 = 810 and the result is
                // 810×1080. Images smaller than the display are scaled up the same way.
                if (height > 0 && width > 0) {
                    float aspectRatio = ((float) rotateBitmap.getWidth()) / ((float) rotateBitmap.getHeight());
                    if (((float) width) / ((float) height) > aspectRatio) {
                        width = (int) (((float) height) * aspectRatio);
                    } else {
                        height = (int) (((float) width) / aspectRatio);
                    }
                    rotateBitmap = Bitmap.createScaledBitmap(rotateBitmap, width, height, true);
                }
            } else {
                // getBitmap gave null, so null is returned and the caller shows no image.
                rotateBitmap = bitmap;
            }
            return rotateBitmap;
        } catch (OutOfMemoryError |
                Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    // Looks up the file path in the MediaStore DATA column. A null Uri gives null, and a query
    // that returns no cursor gives the Uri's own path. If the column is absent,
    // getColumnIndexOrThrow throws IllegalArgumentException to the caller after the finally block
    // has closed the cursor.
    public String getRealPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }

        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return uri.getPath();
        String str;
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            str = cursor.getString(column_index);
        } finally {
            cursor.close();
        }

        return str;
    }

    @Override
    public void selectColor(int selectedId) {
        currentColor = AssetHelper.colors[selectedId];
        gradientColors[0] = AssetHelper.colors[selectedId];
        this.colorPickerSeekBar.setProgress(0);
        applyColorToSticker(this.gradientColors[0]);
        // Expects the bar's progress drawable to be a LayerDrawable whose layer 0 is a
        // GradientDrawable; any other drawable makes these casts throw ClassCastException.
        LayerDrawable layerDrawable = (LayerDrawable) this.colorPickerSeekBar.getProgressDrawable();
        GradientDrawable gradient = (GradientDrawable) layerDrawable.getDrawable(0);
        gradient.setColors(this.gradientColors);
        this.colorPickerSeekBar.setProgressDrawable(layerDrawable);
    }

    // Keeps the RGB of currentColor and sets alpha to i, which is expected to be 0–255. Example:
    // currentColor 0xFF3366CC with i = 128 gives 0x803366CC. The result goes through the same
    // actionMode dispatch as a colour picked from the list.
    public void applyAlphaColor(int i) {
        applyColorToSticker(Color.argb(i, Color.red(this.currentColor), Color.green(this.currentColor), Color.blue(this.currentColor)));
    }

    // Sends a colour to whatever actionMode targets. The four text modes act only when a
    // TextSticker is selected and return otherwise. "layer" works with or without a selected
    // sticker, and both of its paths fall through to setBackgroundColor at the end, which no other
    // mode reaches. Any mode not named here, such as "T_tcolor", returns with nothing changed.
    public void applyColorToSticker(int i) {
        try {
            if (stickerView.getCurrentSticker() != null) {
                if (this.actionMode.equals("T_color")) {
                    if (!(stickerView.getCurrentSticker() instanceof TextSticker)) {
                        return;
                    }
                    TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
                    textSticker.textPaint.setColor(i);
                    textSticker.updateLayout();
                    stickerView.invalidate();
                    return;
                } else if (this.actionMode.equals("T_bgcolor")) {
                    if (!(stickerView.getCurrentSticker() instanceof TextSticker)) {
                        return;
                    }
                    TextSticker textSticker2 = (TextSticker) stickerView.getCurrentSticker();
                    // The background is a rectangle sized to the sticker, so it has to be rebuilt
                    // each time the colour changes.
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setColor(i);
                    // Sized from the sticker's current width and height, so after the sticker's
                    // text changes, the background matches the new size only once a colour is
                    // picked again.
                    gradientDrawable.setSize(textSticker2.getWidth(), textSticker2.getHeight());
                    textSticker2.setBackground(gradientDrawable, i);
                    stickerView.invalidate();
                    return;
                } else if (this.actionMode.equals("layer")) {
                    stickerImage.setVisibility(View.VISIBLE);
                    // Stretches the colour layer over its whole parent each time, then the shared
                    // line after the if-chain paints it.
                    stickerImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else if (this.actionMode.equals("T_shadowcolor")) {
                    if (!(stickerView.getCurrentSticker() instanceof TextSticker)) {
                        return;
                    }
                    TextSticker textSticker3 = (TextSticker) stickerView.getCurrentSticker();
                    // The same shadow goes on both paints so that the outline casts it as well as
                    // the fill.
                    textSticker3.textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, i);
                    textSticker3.strokePaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, i);
                    textSticker3.updateLayout();
                    stickerView.invalidate();
                    return;
                } else if (!this.actionMode.equals("T_bcolor")) {
                    return;
                } else {
                    if (!(stickerView.getCurrentSticker() instanceof TextSticker)) {
                        return;
                    }
                    TextSticker textSticker4 = (TextSticker) stickerView.getCurrentSticker();
                    textSticker4.strokePaint.setColor(i);
                    // Picking a border colour turns the stroke on; no branch in this class turns
                    // it off again.
                    textSticker4.strokeEnabled = true;
                    textSticker4.strokePaint.setStrokeWidth(this.strokeWidth);
                    textSticker4.updateLayout();
                    stickerView.invalidate();
                    return;
                }
            } else if (this.actionMode.equals("layer")) {
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                showSelectObjectToast();
                return;
            }
            // Reached only from the two "layer" paths; every other path returns earlier.
            stickerImage.setBackgroundColor(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Each press closes at most one panel. The first visible one in the order below slides
        // down. With no panel open, the text editing bar is swapped back, and with neither open a
        // leave dialog is shown. super.onBackPressed is never called, so only the dialog's YES
        // button finishes the activity.
        resetTabAlphas();
        downButton.setVisibility(View.GONE);
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textInput.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        View view;
        if (seekBarPanel.getVisibility() == View.VISIBLE)
            view = seekBarPanel;
        else if (colorPanel.getVisibility() == View.VISIBLE)
            view = colorPanel;
        else if (patternListContainer.getVisibility() == View.VISIBLE)
            view = patternListContainer;
        else if (blackWhiteCard.getVisibility() == View.VISIBLE)
            view = blackWhiteCard;
        else if (textList.getVisibility() == View.VISIBLE)
            view = textList;
        else if (frameListContainer.getVisibility() == View.VISIBLE)
            view = frameListContainer;
        else if (stickerList.getVisibility() == View.VISIBLE)
            view = stickerList;
        else if (textCard.getVisibility() == View.VISIBLE)
            view = textCard;
        else if (thumbnailRecycler.getVisibility() == View.VISIBLE)
            view = thumbnailRecycler;
        else if (stickerGrid.getVisibility() == View.VISIBLE)
            view = stickerGrid;
        else if (fontList.getVisibility() == View.VISIBLE)
            view = fontList;
        else if (shapeList.getVisibility() == View.VISIBLE)
            view = shapeList;
        else {
            // Leaves text editing: swaps the bars, hides the preview area and shows the save
            // button again, without asking anything.
            if (textScrollContainer.getVisibility() == View.VISIBLE) {
                switchViews(textScrollContainer, scrollContainer);
                textViewContainer.setVisibility(View.GONE);
                doneButton.setVisibility(View.VISIBLE);
                return;
            }
            // Leaving needs confirmation; NO only closes the dialog.
            AlertDialog.Builder exitalert = new AlertDialog.Builder(this);
            exitalert.setMessage("Leave this page ?");
            exitalert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.cancel();
                    finish();
                }
            });
            exitalert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.cancel();
                }
            });
            exitalert.show();
            return;
        }
        // Starts the slide-down animation; the view only becomes GONE when the animation ends.
        slideDown(view);
    }

    @Override
    public void selectFont(int selectedId) {
        try {
            if (this.stickerView.getCurrentSticker() == null) {
                showSelectObjectToast();
            } else if (this.stickerView.getCurrentSticker() instanceof TextSticker) {
                // The typeface is loaded from assets/fonts/<name> on each pick. Both paints get it
                // so the outline follows the same glyphs as the fill.
                Typeface createFromAsset = Typeface.createFromAsset(this.getAssets(), "fonts/" + this.fontNames[selectedId]);
                TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
                textSticker.textPaint.setTypeface(createFromAsset);
                textSticker.strokePaint.setTypeface(createFromAsset);
                textSticker.updateLayout();
                this.stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void selectShape(int selectedId) {
        // When the shape list is open, onBackPressed slides it down first; with no panel open, it
        // would instead show the leave dialog or leave text editing. The new shape sticker is
        // added either way.
        onBackPressed();
        this.stickerView.addSticker(new DrawableSticker(getDrawable(this.shapeIds[selectedId])));
        // Clears any background left on the preview by setting it fully transparent.
        this.textPreview.setBackgroundColor(Color.parseColor("#00000000"));
    }

    @Override
    public void onClick(View v) {
        RelativeLayout.LayoutParams layoutParams;
        this.colorPickerSeekBar.setVisibility(View.GONE);
        shadowSeekBar.setVisibility(View.GONE);
        this.borderSeekBar.setVisibility(View.GONE);
        this.paddingSeekBar.setVisibility(View.GONE);
        hideallview(v);
        // Zero saturation gives a greyscale filter, which the four black* branches apply to the
        // overlay they show.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        GradientDrawable drawable;
        TextSticker textSticker;
        switch (v.getId()) {
            case R.id.imgblackbottom:
                leftBlackAdd.setVisibility(View.GONE);
                topBlackAdd.setVisibility(View.GONE);
                rightBlackAdd.setVisibility(View.GONE);
                bottomBlackAdd.setVisibility(View.VISIBLE);
                bottomBlackAdd.setColorFilter(colorMatrixColorFilter);
                break;
            case R.id.imgblackleft:
                bottomBlackAdd.setVisibility(View.GONE);
                topBlackAdd.setVisibility(View.GONE);
                rightBlackAdd.setVisibility(View.GONE);
                leftBlackAdd.setVisibility(View.VISIBLE);
                leftBlackAdd.setColorFilter(colorMatrixColorFilter);
                break;
            case R.id.imgblackright:
                bottomBlackAdd.setVisibility(View.GONE);
                leftBlackAdd.setVisibility(View.GONE);
                topBlackAdd.setVisibility(View.GONE);
                rightBlackAdd.setVisibility(View.VISIBLE);
                rightBlackAdd.setColorFilter(colorMatrixColorFilter);
                break;
            case R.id.imgblacktop:
                bottomBlackAdd.setVisibility(View.GONE);
                leftBlackAdd.setVisibility(View.GONE);
                rightBlackAdd.setVisibility(View.GONE);
                topBlackAdd.setVisibility(View.VISIBLE);
                topBlackAdd.setColorFilter(colorMatrixColorFilter);
                break;
            // Asks for confirmation first. YES runs saveImageToGallery and logs any exception it
            // throws; NO only closes the dialog.
            case R.id.imgdone:
                AlertDialog.Builder exitalert = new AlertDialog.Builder(this);
                exitalert.setMessage("Are you sure want to save this image ?");
                exitalert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.cancel();
                        try {
                            saveImageToGallery(ImageEditorActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                exitalert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.cancel();
                    }
                });
                exitalert.show();
                break;
            case R.id.imgdown:
                onBackPressed();
                break;
            case R.id.imgnon:
                leftBlackAdd.setVisibility(View.GONE);
                topBlackAdd.setVisibility(View.GONE);
                rightBlackAdd.setVisibility(View.GONE);
                bottomBlackAdd.setVisibility(View.GONE);
                break;
            // Confirms text editing: swaps the tab bars back, copies the preview's drawing cache
            // into a bitmap and adds it as a new drawable sticker. ImageEditorCacheRunnable is
            // posted to run one second later.
            case R.id.imgtextdone:
                this.switchViews(this.textScrollContainer, this.scrollContainer);
                this.textViewContainer.setVisibility(View.GONE);
                this.doneButton.setVisibility(View.VISIBLE);

                Bitmap bitmap = null;
                try {
                    this.textPreview.setDrawingCacheEnabled(true);
                    Bitmap textBitmap = Bitmap.createBitmap(this.textPreview.getDrawingCache());
                    if (textBitmap != null) {
                        bitmap = textBitmap;
                    }
                    new Handler().postDelayed(new ImageEditorCacheRunnable(this), 1000L);
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
                this.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(this.getResources(), bitmap)));

                break;
            // A field still holding the placeholder is changed to "Hello!", and the selected text
            // sticker gets a transparent background. Otherwise the field is loaded from the
            // selected text sticker, and onTextChanged writes that same text straight back.
            case R.id.llAddText:
                settab(addTextTab);
                this.textPreview.setVisibility(View.VISIBLE);
                if (this.textInput.getText().toString().equals("Double tap\nTo add text !")) {
                    textInput.setText("Hello!");
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        textSticker = (TextSticker) stickerView.getCurrentSticker();
                        drawable = new GradientDrawable();
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        drawable.setColor(Color.parseColor("#00000000"));
                        drawable.setSize(textSticker.getWidth(), textSticker.getHeight());
                        textSticker.setBackground(drawable, Color.parseColor("#00000000"));
                        stickerView.invalidate();
                    }
                } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    this.textInput.setText(((TextSticker) stickerView.getCurrentSticker()).text);
                }
                this.textInput.setFocusable(true);
                // Opening the text card also shows the quote list and the padding bar, which
                // onClick hid at the start.
                if (this.textCard.getVisibility() != View.VISIBLE) {
                    slideUp(this.textCard);
                    this.textList.setVisibility(View.VISIBLE);
                    this.paddingSeekBar.setVisibility(View.VISIBLE);
                    break;
                }
                slideDown(this.textCard);
                break;
            // Opens the quote picker with all tabs at full alpha; onActivityResult applies the
            // chosen quote.
            case R.id.llCahngeText:
                resetTabAlphas();
                startActivityForResult(new Intent(this, CategoryListActivity.class), REQ_CODE_CHANGE_TEXT);
                break;
            case R.id.llFilter:
                settab(this.filterTab);
                if (this.thumbnailRecycler.getVisibility() != View.VISIBLE) {
                    slideUp(this.thumbnailRecycler);
                    break;
                }
                slideDown(this.thumbnailRecycler);
                break;
            // Shows the alpha bar with the colour panel and routes later colour picks to the
            // selected text sticker's fill.
            case R.id.llTextColor:
                settab(this.textColorTab);
                this.colorPickerSeekBar.setVisibility(View.VISIBLE);
                if (this.colorPanel.getVisibility() != View.VISIBLE) {
                    slideUp(this.colorPanel);
                } else {
                    slideDown(this.colorPanel);
                }
                this.actionMode = "T_color";
                break;
            // Cycles the selected text sticker's alignment, as described at alignIndex. If a
            // sticker is selected but is not a TextSticker, the cast throws, the catch logs it,
            // and both the sticker and alignIndex stay unchanged.
            case R.id.llTextalign:
                try {
                    if (this.stickerView.getCurrentSticker() != null) {
                        resetTabAlphas();
                        if (this.alignIndex == 0) {
                            this.alignIndex = 1;
                            ((TextSticker) this.stickerView.getCurrentSticker()).alignment = Layout.Alignment.ALIGN_CENTER;
                            ((TextSticker) this.stickerView.getCurrentSticker()).updateLayout();
                            this.stickerView.invalidate();
                            break;
                        } else {
                            if (this.alignIndex == 1) {
                                this.alignIndex = 2;
                                ((TextSticker) this.stickerView.getCurrentSticker()).alignment = Layout.Alignment.ALIGN_NORMAL;
                                ((TextSticker) this.stickerView.getCurrentSticker()).updateLayout();
                                this.stickerView.invalidate();
                                break;
                            }
                            if (this.alignIndex == 2) {
                                this.alignIndex = 0;
                                ((TextSticker) this.stickerView.getCurrentSticker()).alignment = Layout.Alignment.ALIGN_OPPOSITE;
                                ((TextSticker) this.stickerView.getCurrentSticker()).updateLayout();
                                this.stickerView.invalidate();
                                break;
                            }
                        }
                    } else {
                        showSelectObjectToast();
                        break;
                    }
                } catch (Exception e222) {
                    e222.printStackTrace();
                    return;
                }
                break;
            // Routes colour picks to a rectangle background behind the selected text sticker and
            // hides the padding bar.
            case R.id.llTextbackground:
                settab(this.textBackgroundTab);
                this.paddingSeekBar.setVisibility(View.GONE);
                this.colorPickerSeekBar.setVisibility(View.VISIBLE);
                // hideallview has already set a visible colour panel to GONE, and GONE is not
                // INVISIBLE, so this branch slides the panel up on every tap.
                if (this.colorPanel.getVisibility() != View.INVISIBLE) {
                    slideUp(this.colorPanel);
                } else {
                    slideDown(this.colorPanel);
                }
                this.actionMode = "T_bgcolor";
                break;
            // Shows the shadow bar and routes colour picks to the shadow layer.
            case R.id.llTextshadow:
                settab(this.textShadowTab);
                shadowSeekBar.setVisibility(View.VISIBLE);
                if (this.colorPanel.getVisibility() != View.VISIBLE) {
                    slideUp(this.colorPanel);
                } else {
                    slideDown(this.colorPanel);
                }
                this.actionMode = "T_shadowcolor";
                break;
            case R.id.llTextshape:
                settab(this.textShapeTab);
                if (this.shapeList.getVisibility() != View.VISIBLE) {
                    slideUp(this.shapeList);
                    break;
                }
                slideDown(this.shapeList);
                break;
            case R.id.llTextstyle:
                settab(this.textStyleTab);
                if (this.fontList.getVisibility() != View.VISIBLE) {
                    slideUp(this.fontList);
                    break;
                }
                slideDown(this.fontList);
                break;
            case R.id.llback:
                onBackPressed();
                break;
            case R.id.llblackwhite:
                settab(this.blackWhiteTab);
                if (this.blackWhiteCard.getVisibility() != View.VISIBLE) {
                    slideUp(this.blackWhiteCard);
                    break;
                }
                slideDown(this.blackWhiteCard);
                break;
            // Shows the border width bar and routes colour picks to the text outline.
            case R.id.llborder:
                settab(borderTab);
                borderSeekBar.setVisibility(View.VISIBLE);
                if (colorPanel.getVisibility() != View.VISIBLE) {
                    slideUp(colorPanel);
                } else {
                    slideDown(colorPanel);
                }
                actionMode = "T_bcolor";
                break;
            case R.id.llemoji:
                settab(emojiTab);
                if (this.stickerList.getVisibility() != View.VISIBLE) {
                    slideUp(this.stickerList);
                    break;
                }
                slideDown(this.stickerList);
                break;
            case R.id.llframe:
                settab(frameTab);
                if (this.frameListContainer.getVisibility() != View.VISIBLE) {
                    slideUp(this.frameListContainer);
                    break;
                }
                slideDown(this.frameListContainer);
                break;
            // Puts the default quote back into the preview and hides the preview; stickers on the
            // canvas are not touched.
            case R.id.llremovetext:
                textPreview.setText(quoteText);
                textPreview.setVisibility(View.GONE);
                break;
            case R.id.llsticker:
                settab(this.stickerTab);
                if (this.seekBarPanel.getVisibility() != View.VISIBLE) {
                    slideUp(this.seekBarPanel);
                    break;
                }
                slideDown(this.seekBarPanel);
                break;
            // Routes colour picks to the full-size colour layer, which works even with no sticker
            // selected.
            case R.id.llstickerlayer:
                settab(this.stickerLayerTab);
                this.colorPickerSeekBar.setVisibility(View.VISIBLE);
                if (this.colorPanel.getVisibility() != View.VISIBLE) {
                    slideUp(this.colorPanel);
                } else {
                    slideDown(this.colorPanel);
                }
                this.actionMode = "layer";
                break;
            // If the selected sticker is a text sticker still showing the placeholder, nothing new
            // is added. With no sticker selected, or a non-text one, the access throws and the
            // catch adds a new text sticker; a text sticker with other text also gets a new one.
            case R.id.lltexteditor:
                try {
                    if (((TextSticker) stickerView.getCurrentSticker()).text.equals("Double tap\nTo add text !")) {
                        break;
                    }
                    addNewTextSticker();
                    return;
                } catch (Exception e2222) {
                    addNewTextSticker();
                    e2222.printStackTrace();
                    return;
                }
            // Sets "T_tcolor", which applyColorToSticker has no branch for, so colour picks change
            // nothing while this tab is active.
            case R.id.lltextureshader:
                settab(this.textureTab);
                if (this.patternListContainer.getVisibility() != View.VISIBLE) {
                    slideUp(this.patternListContainer);
                } else {
                    slideDown(this.patternListContainer);
                }
                this.actionMode = "T_tcolor";
                break;
            // Toggles the preview between filling its container and wrapping its content,
            // centred.
            case R.id.textfullscreen:
                resetTabAlphas();
                if (this.isTextWrapped) {
                    this.isTextWrapped = false;
                    this.textPreview.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    break;
                }
                this.isTextWrapped = true;
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Centring is set only when returning to wrap mode; in fill mode the preview
                // covers the whole container.
                this.textViewContainer.setGravity(Gravity.CENTER);
                this.textPreview.setLayoutParams(layoutParams);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave everything unchanged.
        if (resultCode == RESULT_OK) {
            // Dispatch by request code: the quote picker's result updates the text, the
            // "stickerurl" result starts a download, and any other code is ignored.
            if (requestCode != REQ_CODE_CHANGE_TEXT) {
                if (requestCode == MSG_RESULT_LOAD_IMAGE1) {
                    new ImageDownloadTask().execute(new String[]{data.getStringExtra("stickerurl")});
                }
            } else {
                String quote = data.getStringExtra("quotes");
                this.textPreview.setText(quote);
                this.quoteText = quote;
                // Setting the field also fires onTextChanged, so a selected text sticker takes the
                // quote too; with no sticker selected the select-object toast appears.
                this.textInput.setText(quote);
                this.textPreview.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so each time the activity is destroyed with text in the field,
        // one more QuoteItem is saved.
        if (!this.textInput.getText().toString().equals("")) {
            QuoteItem quoteItem = new QuoteItem();
            quoteItem.text = this.textInput.getText().toString();
            this.quoteStore.saveQuote(this, quoteItem);
        }
    }

    // Reuses one Toast so rapid taps re-show it instead of queueing new ones. On the first call
    // selectToast is null, the access throws and the toast is created.
    public void showSelectObjectToast() {
        try {
            this.selectToast.getView().isShown();
        } catch (Exception e) {
            this.selectToast = Toast.makeText(this, "Please select object", Toast.LENGTH_SHORT);
        }
        this.selectToast.show();
    }

    // Dims every listed tab and then raises the given view to full alpha, so the active tab stands
    // out. onClick calls hideallview before this, so the resetTabAlphas calls that its slide-downs
    // make cannot undo the dimming.
    public void settab(View view) {
        this.blackWhiteTab.setAlpha(this.dimAlpha);
        this.filterTab.setAlpha(this.dimAlpha);
        this.textShapeTab.setAlpha(this.dimAlpha);
        this.emojiTab.setAlpha(this.dimAlpha);
        this.frameTab.setAlpha(this.dimAlpha);
        this.textEditorTab.setAlpha(this.dimAlpha);
        this.stickerTab.setAlpha(this.dimAlpha);
        this.stickerLayerTab.setAlpha(this.dimAlpha);
        this.addTextTab.setAlpha(this.dimAlpha);
        this.changeTextTab.setAlpha(this.dimAlpha);
        this.textStyleTab.setAlpha(this.dimAlpha);
        this.textColorTab.setAlpha(this.dimAlpha);
        this.textBackgroundTab.setAlpha(this.dimAlpha);
        this.textShadowTab.setAlpha(this.dimAlpha);
        this.borderTab.setAlpha(this.dimAlpha);
        this.textureTab.setAlpha(this.dimAlpha);
        this.textAlignTab.setAlpha(this.dimAlpha);
        this.fullscreenTextTab.setAlpha(this.dimAlpha);
        view.setAlpha(1.0f);
    }

    // Sets every tab that settab dims back to full alpha; slideDown calls this, so closing any
    // panel clears the highlight.
    public void resetTabAlphas() {
        this.blackWhiteTab.setAlpha(1.0f);
        this.filterTab.setAlpha(1.0f);
        this.textShapeTab.setAlpha(1.0f);
        this.emojiTab.setAlpha(1.0f);
        this.frameTab.setAlpha(1.0f);
        this.textEditorTab.setAlpha(1.0f);
        this.stickerTab.setAlpha(1.0f);
        this.stickerLayerTab.setAlpha(1.0f);
        this.addTextTab.setAlpha(1.0f);
        this.changeTextTab.setAlpha(1.0f);
        this.textStyleTab.setAlpha(1.0f);
        this.textColorTab.setAlpha(1.0f);
        this.textBackgroundTab.setAlpha(1.0f);
        this.textShadowTab.setAlpha(1.0f);
        this.borderTab.setAlpha(1.0f);
        this.textureTab.setAlpha(1.0f);
        this.textAlignTab.setAlpha(1.0f);
        this.fullscreenTextTab.setAlpha(1.0f);
    }

    public void slideUp(final View view) {
        // The view is made visible before the animation starts so the slide-in is drawn; the down
        // button appears only once it has ended.
        view.setVisibility(View.VISIBLE);
        Animation bottomUp = AnimationUtils.loadAnimation(this,
                R.anim.bottom_up);
        view.startAnimation(bottomUp);
        bottomUp.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                downButton.setVisibility(View.VISIBLE);
            }
        });

    }

    public void hideview(View view) {
        view.setVisibility(View.GONE);
    }

    public void slideDown(final View view) {
        // The down button goes at once, but the view keeps its visibility until the animation
        // ends, which onClick's toggle checks rely on.
        downButton.setVisibility(View.GONE);
        Animation bottomDown = AnimationUtils.loadAnimation(this,
                R.anim.bottom_down);
        view.startAnimation(bottomDown);
        bottomDown.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
        // Un-dims every tab whenever any panel starts closing.
        resetTabAlphas();
    }

    // For the five colour tabs, a visible colour panel is set to GONE at once, with no animation,
    // so their branch can slide it in fresh. Any other click slides the colour panel down. Every
    // other open panel is then slid down, whatever was clicked.
    public void hideallview(View view) {
        if (view.getId() == R.id.llTextColor
                || view.getId() == R.id.llTextbackground
                || view.getId() == R.id.llTextshadow
                || view.getId() == R.id.llborder
                || view.getId() == R.id.lltextureshader) {
            if (this.colorPanel.getVisibility() == View.VISIBLE) {
                this.colorPanel.setVisibility(View.GONE);
            }
        } else if (this.colorPanel.getVisibility() == View.VISIBLE) {
            slideDown(this.colorPanel);
        }
        if (this.seekBarPanel.getVisibility() == View.VISIBLE) {
            slideDown(this.seekBarPanel);
        }
        if (this.frameListContainer.getVisibility() == View.VISIBLE) {
            slideDown(this.frameListContainer);
        }
        if (this.patternListContainer.getVisibility() == View.VISIBLE) {
            slideDown(this.patternListContainer);
        }
        if (this.textList.getVisibility() == View.VISIBLE) {
            slideDown(this.textList);
        }
        if (this.blackWhiteCard.getVisibility() == View.VISIBLE) {
            slideDown(this.blackWhiteCard);
        }
        if (this.stickerList.getVisibility() == View.VISIBLE) {
            slideDown(this.stickerList);
        }
        if (this.thumbnailRecycler.getVisibility() == View.VISIBLE) {
            slideDown(this.thumbnailRecycler);
        }
        if (this.stickerGrid.getVisibility() == View.VISIBLE) {
            slideDown(this.stickerGrid);
        }
        if (this.fontList.getVisibility() == View.VISIBLE) {
            slideDown(this.fontList);
        }
        if (this.shapeList.getVisibility() == View.VISIBLE) {
            slideDown(this.shapeList);
        }
        if (this.textCard.getVisibility() == View.VISIBLE) {
            slideDown(this.textCard);
        }
    }

    // Slides the first view out, then slides the second view in
    public void switchViews(final View in, final View out) {

        // The view passed as in slides down, and out is slid up only from in's animation-end
        // callback, so the two bars never show at the same time.
        Animation bottomDown = AnimationUtils.loadAnimation(this,
                R.anim.bottom_down);
        in.startAnimation(bottomDown);
        bottomDown.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // in becomes GONE before out appears, so neither view takes input during the swap.
                in.setVisibility(View.GONE);
                out.startAnimation(AnimationUtils.loadAnimation(ImageEditorActivity.this,
                        R.anim.bottom_up));
                out.setVisibility(View.VISIBLE);
            }
        });
    }

    // Static, and takes the activity to reach its views. It captures screenCard, writes the image
    // file, starts a media scan and records the file in AppState before passing ShareDialogAction
    // to the interstitial call.
    public static void saveImageToGallery(final ImageEditorActivity context) {
        // Cleared first, so a save that fails to build the File leaves no earlier file in
        // AppState.
        AppState.getInstance().savedFile = null;

        // The sticker view is locked and redrawn before the drawing cache is read, so no border or
        // icons are captured. onResume unlocks it.
        context.stickerView.setLocked(true);
        context.stickerView.invalidate();
        context.screenCard.setDrawingCacheEnabled(true);
        // Copies the card's drawing cache, so stickers, frame, overlays and photo are all
        // flattened into one bitmap.
        Bitmap bitmap = Bitmap.createBitmap(context.screenCard.getDrawingCache());

        // mkdir creates only the last directory level, so the parent of saveDirectory must already
        // exist.
        if (!MyApplication.saveDirectory.exists())
            MyApplication.saveDirectory.mkdir();

        // File names have one-second resolution: "Img_", eight date digits, an underscore, six
        // time digits, then ".jpg".
        String currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        File file = null;
        try {
            file = new File(MyApplication.saveDirectory, "Img_" + currentDateandTime + ".jpg");

            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // Nothing usable was written: the partial file goes, the editor stays open and
                // unlocked, and no share step runs.
                file.delete();
                context.stickerView.setLocked(false);
                Toast.makeText(context, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // The scan makes the new file visible to other media apps; ScanCompleteListener
                // gets the scan's callback.
                MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, new ScanCompleteListener(context));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e22) {
            e22.printStackTrace();
        }
        // savedFile is set to the written file even when scanning threw above. It is left null
        // only if building the File itself failed.
        AppState.getInstance().savedFile = file;
        // Runs even when the scan threw; ShareDialogAction is passed to the interstitial ad call.
        AdManager.getInstance(context).showInterstitialAd(new ShareDialogAction(context));
    }

    // One adapter for three strips, chosen by viewType: 1 binds Drawable stickers, and 2 (frames)
    // and 3 (patterns) bind resource ids. Each row's click goes to a StickerOptionClickListener
    // built from this adapter and the row position.
    public class ImageListAdapter extends RecyclerView.Adapter {
        public ImageEditorActivity outerActivity = ImageEditorActivity.this;
        public Drawable[] drawables;
        public int itemCount;
        public LayoutInflater inflater;
        public int[] resourceIds;
        /**
         * Set from the constructor's flag. It is separate from the viewType parameter of
         * onCreateViewHolder, which comes from RecyclerView; that one is always 0 here because
         * getItemViewType is not overridden.
         */
        public int viewType;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same shape item layout, whatever the strip type.
            return new ImageViewHolder(inflater.inflate(R.layout.shapetlistitem, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;

            // The type must match the constructor used: type 1 needs the Drawable constructor, and
            // the other types need the int array constructor, since the array that was not passed
            // stays null.
            if (viewType == 1)
                viewHolder.icon.setImageDrawable(drawables[position]);
            else
                viewHolder.icon.setImageResource(position == 0 ? resourceIds[position] : resourceIds[position]);
            // Each bind attaches a new listener carrying this adapter and the current position, so
            // recycled rows report their new position.
            viewHolder.icon.setOnClickListener(new StickerOptionClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        public ImageListAdapter(Context ctx, int[] resourceId, int flag) {
            itemCount = 0;
            viewType = 1;
            inflater = LayoutInflater.from(ctx);
            resourceIds = resourceId;
            viewType = flag;
            // The row count is fixed to the array length passed in; changing the array later does
            // not change the count.
            itemCount = resourceId.length;
        }

        public ImageListAdapter(ImageEditorActivity activity, Drawable[] drawables, int flag) {
            itemCount = 0;
            viewType = 1;
            inflater = LayoutInflater.from(activity);
            // The row count comes from the Drawable array, which the caller has already checked is
            // non-empty for stickers.
            itemCount = drawables.length;
            this.drawables = drawables;
            viewType = flag;
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;

            public ImageViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.imgShape);
            }
        }
    }

    // Lists the quote strings one per row; tapping a row passes this adapter and the row position
    // to FontOptionClickListener.
    public class TextListAdapter extends RecyclerView.Adapter {
        public ImageEditorActivity outerActivity = ImageEditorActivity.this;
        public LayoutInflater inflater;
        public String[] texts;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TextViewHolder(inflater.inflate(R.layout.textlistitem, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextViewHolder viewHolder = (TextViewHolder) holder;
            viewHolder.label.setText(texts[position]);
            viewHolder.label.setOnClickListener(new FontOptionClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // The row count always follows the current array length.
            return texts.length;
        }

        public TextListAdapter(Context ctx, String[] texts) {
            inflater = LayoutInflater.from(ctx);
            this.texts = texts;
        }

        public class TextViewHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public TextViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.txmsg);
            }
        }
    }

    // Downloads an image URL into a fixed file under external storage in the background, then
    // scans it and posts LoadImageTask two seconds later on the main thread. A progress indicator
    // is shown before the background work starts.
    public class ImageDownloadTask extends AsyncTask {
        public ImageEditorActivity outerActivity = ImageEditorActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the indicator appears before the
            // download starts.
            AssetHelper.getInstance().showProgress(ImageEditorActivity.this);
        }

        @Override
        public Object doInBackground(Object[] params) {
            InputStream input = null;
            FileOutputStream output = null;
            try {
                URL url = new URL(((String[]) params)[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength returns -1 when the server sends no length, which turns off the
                // progress percentages below.
                int lenghtOfFile = connection.getContentLength();
                String currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                // openStream opens the stream that is read; the connection above is used only for
                // the length.
                input = new BufferedInputStream(url.openStream());
                File mediaDirectory = new File(String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "Share Images" + File.separator + "sent" + File.separator);
                // mkdirs creates the whole "Share Images/sent" path if it is missing, and does
                // nothing if it exists.
                mediaDirectory.mkdirs();
                // The file name is fixed, so each download replaces the previous one.
                tempShareFile = new File(mediaDirectory, "tempImg.jpg");
                output = new FileOutputStream(tempShareFile);
                // Copies in 1 KB chunks, writing only the count bytes that each read returned.
                byte[] data = new byte[1024];
                long total = 0;
                while (true) {
                    int count = input.read(data);
                    if (count == -1) {
                        break;
                    }
                    total += count;
                    // Percent = 100 × bytes so far / total. Example: 128 KB read of a 512 KB file
                    // gives 25. A server that gives no length gets no percentage.
                    if (lenghtOfFile > 0)
                        publishProgress(new Integer[]{Integer.valueOf((int) ((100 * total) / lenghtOfFile))});
                    output.write(data, 0, count);
                }
                output.flush();
                // The whole file is written: onPostExecute goes on with it.
                return tempShareFile.getAbsolutePath();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Both streams are closed in finally, output first, so they are released on
                // success and on failure alike.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached only after an exception, and tells onPostExecute to report the failure.
            return null;
        }

        @Override
        public void onPostExecute(Object file_url) {
            super.onPostExecute(file_url);
            // A failed download adds nothing.
            if (file_url == null) {
                Toast.makeText(ImageEditorActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Scans the file just written so that other media apps see it; MediaScanListener
                // receives this task.
                MediaScannerConnection.scanFile(ImageEditorActivity.this, new String[]{tempShareFile.getAbsolutePath()}, null, new MediaScanListener(this));
                // LoadImageTask gets this task and runs on the main thread two seconds later.
                new Handler().postDelayed(new LoadImageTask(this), 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
