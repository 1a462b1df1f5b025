// Stand-in for the HighLight library's rectangle light shape (zhy.com.highlight.b.b_2, not
// served); the stand-in's overlay dims the whole window and draws no shape.
package zhy.com.highlight.b;

public class b_2 {
}
