package com.welrerio.lib.pagescroller;

public class PagerConst {

}
