// Stand-in for the RichEditor library (jp.wasabeef.richeditor), which is not served.
// Written from the app's callers (BaseWriteActivity, WriteNoteActivityNew, WriteMessageBoardTextActivity):
// a WebView over a contenteditable page; the html is kept on the Java side and the page reports its edits back.
package jp.wasabeef.richeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /** The callers' short name for the text-change listener. */
    public interface d_2 {
        void a(String text);
    }

    private static final String PAGE = "<html><head><meta name=\"viewport\" content=\"width=device-width\"/>"
            + "<style>body{margin:0}#editor{min-height:100px;outline:none}"
            + "#editor:empty:before{content:attr(placeholder);color:#999}</style></head>"
            + "<body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={e:document.getElementById('editor')};"
            + "RE.e.addEventListener('input',function(){RE_BRIDGE.onChange(RE.e.innerHTML);});"
            + "RE.exec=function(c,v){document.execCommand(c,false,v);RE_BRIDGE.onChange(RE.e.innerHTML);};"
            + "</script></body></html>";

    private String html = "";
    private String placeholder = "";
    private int fontSizePx = 16;
    private int fontColor = 0xFF333333;
    private final List<String> undo = new ArrayList<String>();
    private final List<String> redo = new ArrayList<String>();
    private OnTextChangeListener textListener;
    private d_2 textCallback;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onChange(final String text) {
                post(new Runnable() {
                    public void run() {
                        changed(text, true);
                    }
                });
            }
        }, "RE_BRIDGE");
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    /**
     * WebView hands its frame to its provider, which sets it back through the view when a page engine is there;
     * the host's provider keeps none, so the view would stay 0 px wherever its layout places it. The frame is set here.
     */
    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        boolean changed = getLeft() != left || getTop() != top || getRight() != right || getBottom() != bottom;
        super.setFrame(left, top, right, bottom);
        if (changed) {
            setRight(right);
            setBottom(bottom);
            setLeft(left);
            setTop(top);
        }
        return changed;
    }

    /** The page is drawn by no engine on this host: its text (or the placeholder, in grey) is drawn from the Java side. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) return;
        boolean empty = html.isEmpty();
        CharSequence text = empty ? placeholder : Html.fromHtml(html);
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSizePx * getResources().getDisplayMetrics().density);
        paint.setColor(empty ? 0xFF999999 : fontColor);
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);
        canvas.save();
        canvas.translate(getPaddingLeft() + getScrollX(), getPaddingTop() + getScrollY());
        layout.draw(canvas);
        canvas.restore();
    }

    private void changed(String text, boolean fromPage) {
        if (text == null) text = "";
        if (text.equals(html)) return;
        undo.add(html);
        redo.clear();
        html = text;
        invalidate();
        if (!fromPage) js("RE.e.innerHTML=" + quote(text) + ";");
        if (textListener != null) textListener.onTextChange(html);
        if (textCallback != null) textCallback.a(html);
    }

    private void js(String script) {
        loadUrl("javascript:" + script);
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("'");
        for (char c : s.toCharArray()) {
            if (c == '\'' || c == '\\') b.append('\\').append(c);
            else if (c == '\n') b.append("\\n");
            else if (c == '\r') b.append("\\r");
            else b.append(c);
        }
        return b.append('\'').toString();
    }

    private static String attr(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    public void setHtml(String contents) {
        changed(contents, false);
    }

    public String getHtml() {
        return html;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder == null ? "" : placeholder;
        invalidate();
        js("RE.e.setAttribute('placeholder'," + quote(placeholder == null ? "" : placeholder) + ");");
    }

    /** Placeholder and text-change callback in one call. */
    public void a(String placeholder, d_2 callback) {
        setPlaceholder(placeholder);
        textCallback = callback;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textListener = listener;
    }

    public void setEditorHeight(int px) {
        js("RE.e.style.minHeight='" + px + "px';");
    }

    public void setEditorFontSize(int px) {
        fontSizePx = px;
        invalidate();
        js("RE.e.style.fontSize='" + px + "px';");
    }

    public void setEditorFontColor(int color) {
        fontColor = color;
        invalidate();
        js("RE.e.style.color='" + String.format("#%06X", 0xFFFFFF & color) + "';");
    }

    public void undo() {
        if (undo.isEmpty()) return;
        redo.add(html);
        // Undo and redo step through the Java-side list of html snapshots, one per change. The
        // library instead runs the page's own undo and redo commands.
        html = undo.remove(undo.size() - 1);
        invalidate();
        js("RE.e.innerHTML=" + quote(html) + ";");
        if (textListener != null) textListener.onTextChange(html);
        if (textCallback != null) textCallback.a(html);
    }

    public void redo() {
        if (redo.isEmpty()) return;
        undo.add(html);
        html = redo.remove(redo.size() - 1);
        invalidate();
        js("RE.e.innerHTML=" + quote(html) + ";");
        if (textListener != null) textListener.onTextChange(html);
        if (textCallback != null) textCallback.a(html);
    }

    public void setBold() {
        js("RE.exec('bold');");
    }

    public void setHeading(int heading) {
        js("RE.exec('formatBlock','<h" + heading + ">');");
    }

    public void setIndent() {
        js("RE.exec('indent');");
    }

    public void setOutdent() {
        js("RE.exec('outdent');");
    }

    public void setAlignLeft() {
        js("RE.exec('justifyLeft');");
    }

    public void setAlignCenter() {
        js("RE.exec('justifyCenter');");
    }

    public void setAlignRight() {
        js("RE.exec('justifyRight');");
    }

    /** Appends the image at the end of the content. */
    public void insertImage(String url, String alt) {
        // The library inserts the img at the caret through the page, with no width attribute or
        // trailing line break. Here it is appended to the kept html and then pushed into the page.
        changed(html + "<img src=\"" + attr(url) + "\" alt=\"" + attr(alt) + "\" width=\"100%\"/><br/>", false);
    }

    /** Appends a link at the end of the content. */
    public void insertLink(String href, String title) {
        // The library inserts the link at the caret, or turns a selected range into the link; here
        // it is always appended.
        changed(html + "<a href=\"" + attr(href) + "\">" + attr(title) + "</a>", false);
    }
}
