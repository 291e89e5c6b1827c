package com.prirofen.akapp.entity;

import java.io.Serializable;

public class Menu implements Serializable {
}
