package com.welbedex.shinephone.oss.ossactivity.v2;

/**
 * The service report of a completed work order of service type 3 or 5 (training, other), the
 * same extras as OssGDReportActivity: the list report of the service information, read only.
 */
public class OssGDTotalReportActivity extends OssGDReportActivity {
}
