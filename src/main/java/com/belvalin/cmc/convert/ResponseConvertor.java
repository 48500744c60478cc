package com.belvalin.cmc.convert;

import com.belvalin.cmc.Response;

/**
 * Response 数据转换器
 *
 */
public interface ResponseConvertor extends Convertor<Response, Response> {

}
