/*
 * Result wrapper exposing a public list of Menu entries.
 */
package com.prirofen.akapp.business.mine.entity;

import androidx.annotation.Keep;

import com.prirofen.akapp.entity.Menu;

import java.util.List;

@Keep
public class ParticipationMenuResult {
	public List<Menu> list;
}
