// Stand-in for the percent smooth-handler library's target interface (cn.smooth.handler), which
// is not served: a view showing a percent that a SmoothHandler moves step by step.
package cn.smooth.handler;

public interface SmoothTarget {
    float getPercent();

    void setPercent(float percent);

    void setSmoothPercent(float percent);

    void setSmoothPercent(float percent, long durationMillis);
}
