/*
 * Stand-in for the Jumptap ads SDK listener: the app implements it and nothing calls it.
 */
package com.jumptap.adtag;

public interface JtAdViewListener
{
}
