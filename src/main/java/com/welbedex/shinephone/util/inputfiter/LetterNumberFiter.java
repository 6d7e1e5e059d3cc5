package com.welbedex.shinephone.util.inputfiter;
public class LetterNumberFiter {}
