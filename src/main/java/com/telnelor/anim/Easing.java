package com.telnelor.anim;

/**
 * 缓动（调用方只创建它）
 */
public class Easing
{
}
