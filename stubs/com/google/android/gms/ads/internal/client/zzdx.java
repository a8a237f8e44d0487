/* Stand-in for Google Mobile Ads' ad error info (Google Mobile Ads can't run here): a type others extend. */
package com.google.android.gms.ads.internal.client;

public class zzdx {}
