/*
 * Serializable record of an alarm: hour, minute, label, recall fields and an int status.
 */
package cn.obterel.scard.meta;

import java.io.Serializable;

public class Alarm implements Serializable {
	public String hour;
	public String minute;
	public String label;
	public String recallStr;
	public String[] recall;
	public int status;
}
