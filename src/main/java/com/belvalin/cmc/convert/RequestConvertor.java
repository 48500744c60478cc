package com.belvalin.cmc.convert;

import com.belvalin.cmc.Request;

/**
 * Request数据转换器
 *
 */
public interface RequestConvertor extends Convertor<Request, Request> {

}
