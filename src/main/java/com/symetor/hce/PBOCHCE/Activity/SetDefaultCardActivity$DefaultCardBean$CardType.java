package com.symetor.hce.PBOCHCE.Activity;

public enum SetDefaultCardActivity$DefaultCardBean$CardType{
			Sdcard ,HCE,QR,LIGHT;
		    /**
		     * Returns the Chinese display label, not the constant name. Use name() for storage or
		     * comparison.
		     */
		    @Override 
		    public String toString() {
		    	String type="";
		    	switch (this) {
				case Sdcard:
					type="龙卡SD卡";
					break;
				case HCE:
					type="龙卡云闪付卡";
					break;
				case QR:
					type="龙卡二维码卡";
					break;	
				case LIGHT:
					type="龙卡光支付卡";
				default:
					break;
				}
		    	return type;
		    }
		}
