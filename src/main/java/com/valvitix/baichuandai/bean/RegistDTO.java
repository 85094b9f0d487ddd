package com.valvitix.baichuandai.bean;

/**
 * 注册结果
 */
public class RegistDTO extends BaseAuthenPostResultDTO {

}
