// Stand-in for AChartEngine's XYChart (not served): the app only declares a field of this type and
// never builds or draws one, so nothing more is needed.
package org.achartengine.chart;

public abstract class XYChart {
}
