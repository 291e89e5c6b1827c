package com.prirofen.akapp.api.response;

import java.io.Serializable;

public class OrderCreateResp implements Serializable {
}
