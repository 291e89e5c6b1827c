package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

/**
 * The city the page picked.
 */
@Keep
public class JsCityInfo {
}
