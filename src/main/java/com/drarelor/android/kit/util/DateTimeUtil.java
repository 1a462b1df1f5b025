/*
 * Converts between millisecond or second durations, epoch timestamps and date strings, using the
 * default time zone and locale. Most methods build a fresh SimpleDateFormat or Calendar on each
 * call, so no formatter state is shared. Private helpers split durations into hour, minute and
 * second parts for the colon and Chinese duration formatters. getMonthRangeMillis combines
 * monthsDiff, currentYear, currentMonth and currentSecondsOfDayMillis to find the local-midnight
 * bounds of a month. The parsing methods print ParseException stack traces and fall back to false
 * or an empty string instead of throwing.
 */
package com.drarelor.android.kit.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import com.j.prettylogger.Logger;

public class DateTimeUtil
{

	/**
	 * Splits a millisecond count into zero-padded minutes and seconds. Minutes are not capped at
	 * 59 and leftover milliseconds are dropped, so 125900 gives {"02","05"} and 3725000 gives
	 * {"62","05"}.
	 */
	public static String[] splitMinutesSeconds(long time) {
		String mi;
		String se;
		long minute = time / 60000;
		long seconds = (time - minute * 60000) / 1000;
		if (minute < 10) {
			mi = "0" + minute;
		} else {
			mi = minute + "";
		}
		if (seconds < 10) {
			se = "0" + seconds;
		} else {
			se = seconds + "";
		}
		String date[] = new String[2];
		date[0] = mi;
		date[1] = se;
		return date;
	}

	/**
	 * 随机生成max数字内的数
	 */
	public static long randomUpTo(long max) {
		// Math.random() is in [0,1), so for a positive max the truncated result lies in 0 to
		// max-1; a max of 0 gives 0.
		return (long) (max * Math.random());
	}

	public static String[] splitDaysToSeconds(long timeLeft) {

		String hh;
		String ss;
		String mi;
		String dd;
		// Peels off days, hours, minutes and seconds in turn, each taken from what the larger
		// units leave. For example, 90061000 ms gives {"01","01","01","01"}. Days are not capped,
		// so 100 days prints as "100".
		long day = timeLeft / (24 * 60 * 60 * 1000);
		long hour = (timeLeft - (day * 24 * 60 * 60 * 1000))
				/ (60 * 60 * 1000);
		long min = ((timeLeft - (day * 24 * 60 * 60 * 1000) - hour
				* (60 * 60 * 1000)) / (60 * 1000));

		long s = (timeLeft - (day * 24 * 60 * 60 * 1000) - hour
				* (60 * 60 * 1000) - min * 60 * 1000) / 1000;
		if (day < 10) {
			dd = "0" + day;
		} else {
			dd = day + "";
		}
		if (hour < 10) {
			hh = "0" + hour;
		} else {
			hh = hour + "";
		}
		if (min < 10) {
			mi = "0" + min;
		} else {
			mi = min + "";
		}
		if (s < 10) {
			ss = "0" + s;
		} else {
			ss = s + "";
		}
		String date[] = new String[4];
		date[0] = dd;
		date[1] = hh;
		date[2] = mi;
		date[3] = ss;
		return date;
	}

	public static String formatTimestamp(String sTime) {
		String time = "";
		// Only input that StringUtils.isDigits accepts is read as epoch milliseconds; anything
		// else yields the empty string.
		if (StringUtils.isDigits(sTime)) {
			Long diffTime = Long.valueOf(sTime);
			Date date = new Date(diffTime);
			time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
		}
		return time;
	}

	/**
	 * 格式化毫秒数：format(123) --> 0:0 参数以毫秒为单位
	 */
	public static String formatMinuteColon(long millisSeconds) {
		int i, j;
		// There is no zero padding and minutes are not capped: 65000 ms gives "1:5".
		int mseconds = (int) (millisSeconds / 1000);
		i = mseconds / 60;
		j = mseconds % 60;
		return "" + i + ":" + j;
	}

	/**
	 * 用冒号隔开的前一部分只有在时间有小时显示的时候才会有 
	 */
	public static String formatDurationColon(long duration) {

		Integer hourPart = getHourPart(duration);

		Integer minunePart = getMinutePart(duration);

		Integer secondPart = getSecondPart(duration);

		// Hours appear only when at least one full hour is present: 65000 ms gives "01:05" and
		// 3725000 ms gives "01:02:05". Hours are padded to at least two digits but never wrapped.
		if (hourPart == 0) {
			return String.format("%02d", minunePart) + ":"
					+ String.format("%02d", secondPart);
		} else {
			return String.format("%02d", hourPart) + ":"
					+ String.format("%02d", minunePart) + ":"
					+ String.format("%02d", secondPart);
		}
	}
	
	/**
	 * 以时分秒格式化持续时间
	 */
	public static String formatDurationChinese(long duration) {

		Integer hourPart = getHourPart(duration);

		Integer minunePart = getMinutePart(duration);

		Integer secondPart = getSecondPart(duration);

		// Below an hour the result shows minutes and seconds, so 65000 ms gives "01分05秒". From one
		// hour up the seconds are dropped, so 3725000 ms gives "01小时02分".
		if (hourPart == 0) {
			return String.format("%02d", minunePart) + "分"
					+ String.format("%02d秒", secondPart);
		} else {
			return String.format("%02d", hourPart) + "小时"
					+ String.format("%02d分", minunePart);
		}

	}

	/**
	 * 持续时间的转换，参数以秒为单位
	 */
	public static String formatDurationSeconds(long duration) {

		return formatDurationColon(duration * 1000);
	}

	private static int getMinutePart(long duration) {
		// Total seconds modulo 3600 keeps only the minutes within the current hour. For example,
		// 3725000 ms is 3725 s, 3725 % 3600 = 125, and 125 / 60 = 2.
		return (int) ((duration / 1000) % 3600 / 60);
	}

	private static int getHourPart(long duration) {
		// Counts whole hours without wrapping at 24, so durations longer than a day keep counting
		// up.
		return (int) (duration / 1000 / 3600);
	}

	private static int getSecondPart(long duration) {
		return (int) ((duration / 1000) % 60);
	}

	public static String currentDateTimeMinutes() {
		Date nowDate = new Date(System.currentTimeMillis());
		return new SimpleDateFormat("yyyy-MM-dd_HH_mm").format(nowDate);

	}

	public static String currentDateTimeSeconds() {
		Date nowDate = new Date(System.currentTimeMillis());
		return new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(nowDate);

	}

	public static String currentDate() {
		Date nowDate = new Date(System.currentTimeMillis());
		return new SimpleDateFormat("yyyy-MM-dd").format(nowDate);

	}

	/**
	 * 返回当前时间，格式为 yyyy-MM-dd HH:mm，参数未使用
	 */
	public static String currentMinuteTime(String sTime) {
		Date nowDate = new Date(System.currentTimeMillis());
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(nowDate);

	}

	public static String formatMinuteTimestamp(long diffTime) {
		Date date = new Date(diffTime);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}

	public static String formatTime(long diffTime, String format) {
		Date date = new Date(diffTime);
		return new SimpleDateFormat(format).format(date);
	}

	public static String formatTimeShort(long diffTime) {
		Date date = new Date(diffTime);

		long diff = System.currentTimeMillis() - diffTime;

		// Anything less than 24 hours old shows only HH:mm, even if it fell on the previous
		// calendar day. Future timestamps give a negative diff and also take this branch.
		SimpleDateFormat dateFormat = diff < 24 * 60 * 60 * 1000 ? new SimpleDateFormat(
				"HH:mm") : new SimpleDateFormat("yyyy-MM-dd HH:mm");

		return dateFormat.format(date);
	}

	public static String formatDateTimeStar(long diffTime) {
		return formatMinuteTimestamp(diffTime).replace(" ", "*");
	}

	public static String currentDateTimeDash() {
		return currentDateTimeMinutes().replace(" ", "-");
	}

	/**
	 * 注意:年是小写yyyy，月是大写MM
	 * 
	 * @param format
	 *            格式如：yyyy-MM-dd
	 * @return 返回当前系统时间的格式化字符串
	 */
	public static String formatNow(String format) {
		// GregorianCalendar starts at the current instant, so this formats the present time. An
		// invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
		Date nowDate = new GregorianCalendar().getTime();
		SimpleDateFormat nowSDF = new SimpleDateFormat(format);
		return nowSDF.format(nowDate);
	}

	public static String formatMillis(Long millis, String format) {
		String dateStr = null;
		try {
			// Any failure, including an invalid pattern or a null millis being unboxed, is caught,
			// and the method then returns null.
			DateFormat f = new SimpleDateFormat(format);
			Date date = new Date(millis);
			dateStr = f.format(date);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return dateStr;
	}

	/**
	 * 把当天的日期与偏移量相加的日期格式化为指定格式
	 * 
	 * @param offset
	 *            偏移的天数，如果偏移的天数为负，则计算当天之前的偏移后的日期
	 * @param format
	 *            要格式化的日期样式
	 * @return 指定格式的偏移后的日期
	 */
	public static String formatDateOffsetDays(int offset, String format) {
		Calendar cal = new GregorianCalendar();
		// Calendar.add carries across month and year boundaries and keeps the time of day, so an
		// offset of -1 gives yesterday at the current clock time.
		cal.add(Calendar.DATE, offset);
		Date nowDate = cal.getTime();
		SimpleDateFormat nowSDF = new SimpleDateFormat(format);
		return nowSDF.format(nowDate);
	}

	/**
	 * 与today为基准，相加后的日期的毫秒数
	 * 
	 * @param offset
	 *            偏移的天数
	 */
	public static long daysFromNowMillis(int offset) {

		Calendar cal = new GregorianCalendar();
		// The result keeps the current time of day rather than midnight.
		cal.add(Calendar.DATE, offset);

		Date date = cal.getTime();

		return date.getTime();

	}

	/**
	 * 与today为基准，相加后的date
	 * 
	 * @param offset
	 *            偏移的天数
	 */
	public static Date dateAfterDays(int offset) {

		Calendar cal = new GregorianCalendar();
		cal.add(Calendar.DATE, offset);

		Date date = cal.getTime();

		return date;

	}

	/**
	 * 与today为基准，相加后的日期的毫秒数
	 * 
	 * @param year
	 *            偏移的年数
	 */
	public static long yearsFromNowMillis(int year) {

		Calendar cal = new GregorianCalendar();
		cal.add(Calendar.YEAR, year);

		Date date = cal.getTime();

		return date.getTime();

	}

	/**
	 * @param month
	 *            从1开始
	 */
	private static int monthsDiff(int year, int month) {
		// Counts the months from the current month to the given one, with each year worth 12
		// months. The same month one year ahead gives 12, and the previous month of this year
		// gives -1.
		int yearDiff = year - currentYear();
		int monthDiff = month - currentMonth();

		return 12 * yearDiff + monthDiff;
	}

	public static int daysInMonth(int year, int month) {

		int days = 31;
		// Any month other than 2, 4, 6, 9 or 11, including values such as 0 or 13, falls through
		// to 31. February gets 29 days whenever the year is divisible by four.
		switch (month) {
		case 2:
			if (year % 4 == 0) {

				days = 29;
			} else {
				days = 28;
			}
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			days = 30;
			break;

		}
		return days;
	}

	public static int currentYear() {
		Date date = new Date();
		String strYear = new SimpleDateFormat("yyyy").format(date);
		return Integer.parseInt(strYear);
	}

	/**
	 * 获取传入年数
	 */
	public static int getYear(long date) {

		return parseDateField(date, "yyyy");
	}

	/**
	 * 获取传入月数
	 */
	public static int getMonth(long date) {
		return parseDateField(date, "MM");
	}

	/**
	 * 获取传入天数
	 */
	public static int getDay(long date) {
		return parseDateField(date, "dd");
	}
	
	/**
	 * 获取传入小时数
	 */
	public static int getHour(long date) {
		return parseDateField(date, "HH");
	}
	
	/**
	 * 获取传入分钟数
	 */
	public static int getMinute(long date) {
		return parseDateField(date, "mm");
	}

	/**
	 * 获取传入时间的某个格式值，格式由format指定
	 */
	private static int parseDateField(long date, String format) {
		Date currentTimeInDate = new Date(date);
		// Formats the instant with the pattern and parses the digits back, so "MM" yields 1 to 12
		// and "HH" yields 0 to 23. Only all-numeric patterns work; anything else makes parseInt
		// throw NumberFormatException.
		return Integer.parseInt(new SimpleDateFormat(format)
				.format(currentTimeInDate));
	}

	public static int currentMonth() {
		Date date = new Date();
		return Integer.parseInt(new SimpleDateFormat("MM").format(date));
	}

	/**
	 * 24小时制
	 */
	public static int currentHour() {
		Date date = new Date();
		return Integer.parseInt(new SimpleDateFormat("HH").format(date));
	}

	/**
	 * DateFormat.format accepts a Number as well as a Date, so the millisecond value is formatted
	 * directly.
	 */
	public static String formatTimeMillis(long datetime, String format) {
		SimpleDateFormat nowSDF = new SimpleDateFormat(format);
		return nowSDF.format(datetime);
	}

	public static int currentDay() {
		Date date = new Date();
		return Integer.parseInt(new SimpleDateFormat("dd").format(date));
	}

	public static int currentMinute() {
		Date date = new Date();
		return Integer.parseInt(new SimpleDateFormat("mm").format(date));
	}

	public static Long getClockDiffMillis() {
		long clientTime = System.currentTimeMillis();
		Logger.log(clientTime + "System");

		// Subtracting the milliseconds elapsed today from the current epoch time gives roughly the
		// epoch time of today's local midnight. It is off only by the sub-second part, because the
		// elapsed value is whole seconds.
		Long serverTime = currentSecondsOfDayMillis();
		Logger.log(serverTime + "pathTime");

		return clientTime - serverTime;
	}

	/**
	 * 当天已过去的毫秒数
	 */
	private static Long currentSecondsOfDayMillis() {
		Date date = new Date();
		String strHour = new SimpleDateFormat("HH").format(date);
		String strMinute = new SimpleDateFormat("mm").format(date);
		String strSecond = new SimpleDateFormat("ss").format(date);
		// All three fields come from the same Date, so they cannot straddle a second boundary. The
		// int product peaks at 86399000 and does not overflow.
		int hour = Integer.parseInt(strHour);
		int minute = Integer.parseInt(strMinute);
		int second = Integer.parseInt(strSecond);
		long millis = ((hour * 60 + minute) * 60 + second) * 1000;
		return millis;
	}

	public static long[] getMonthRangeMillis(int year, int month) {
		Logger.debug("需要拿的数据是：" + year + "年" + month + "月");

		// offset is the month distance from now, applied to a calendar set to the current instant.
		// Setting the day to the first keeps the current time of day.
		int offset = monthsDiff(year, month);
		Logger.debug("与今年相差 月" + offset);
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		// 明确设置日历的日期为date，以指定的日期为参照进行日历的操作
		cal.setTime(date);
		System.out.println("当前时间是：" + sdf.format(date));
		// 按月份偏移
		cal.add(Calendar.MONTH, offset);
		// getActualMinimum()获取数值范围的最小值
		// getActualMaximum()获取数值范围的最大值
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DATE));

		// 当天已过去的毫秒数
		Long twoSecondsOfDayMillis = currentSecondsOfDayMillis();

		// Subtracting the time elapsed today moves day 1, at the current clock time, back to local
		// midnight, apart from the sub-second part.
		Long start = cal.getTimeInMillis() - twoSecondsOfDayMillis;
		System.out.println("上个月的第一天是：" + sdf.format(cal.getTime()));

		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DATE));

		// Adding one day to the last day and subtracting the same elapsed time gives midnight at
		// the start of the next month. The pair is therefore the half-open range from the month's
		// first midnight to the next month's first midnight.
		Long startOfNextDay = cal.getTimeInMillis() + 86400000L;

		Long end = startOfNextDay - twoSecondsOfDayMillis;

		long[] result = new long[] { start, end };
		System.out.println("上个月的最后一天是：" + sdf.format(cal.getTime()));
		Logger.debug("计算所得时间为：" + year + "year " + month + "month " + "," + "from "
				+ formatMinuteTimestamp(start) + " to "
				+ formatMinuteTimestamp(end));

		return result;

	}

	/**
	 * 输入月的偏移量，得到该月第一天和最后一天的时间
	 * 
	 * @return 月范围的数组
	 */
	private static long[] getMonthBounds(final int offsetMonth) {

		long[] result = new long[2];

		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, offsetMonth);

		Date date = cal.getTime();// 输入月的偏移量，得到日期

		GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
		gc.setTime(date);
		// start is day 1 and end is the last day of the shifted month, both at the current time of
		// day rather than at midnight.
		gc.set(Calendar.DAY_OF_MONTH, 1);
		long start = gc.getTime().getTime();

		Logger.debug(formatMinuteTimestamp(start));

		cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
		// 得到该月最后一天的毫秒数
		long end = cal.getTime().getTime();
		Logger.debug(formatMinuteTimestamp(end));

		result[0] = start;
		result[1] = end;
		return result;
	}

	/**
	 * 得到具体时间
	 * 
	 * @param offset
	 *            偏移的小时数
	 */
	public static String formatTimeAfterHours(int offset, String format) {

		Calendar cal = new GregorianCalendar();
		cal.add(Calendar.HOUR_OF_DAY, offset);
		Date nowDate = cal.getTime();
		SimpleDateFormat nowSDF = new SimpleDateFormat(format);
		return nowSDF.format(nowDate);
	}

	/**
	 * Formats as HHmm with no separator and no date, so 23:50 plus 30 minutes gives "0020".
	 */
	public static String timeIn30Minutes() {

		Calendar cal = new GregorianCalendar();
		cal.add(Calendar.MINUTE, 30);
		Date nowDate = cal.getTime();
		SimpleDateFormat nowSDF = new SimpleDateFormat("HHmm");
		return nowSDF.format(nowDate);
	}

	/**
	 * 得到20分钟后的时间
	 */
	public static String timeIn20Minutes() {

		Calendar cal = new GregorianCalendar();
		cal.add(Calendar.MINUTE, 20);
		Date nowDate = cal.getTime();
		SimpleDateFormat nowSDF = new SimpleDateFormat("HHmm");
		return nowSDF.format(nowDate);
	}

	/**
	 * 得到40分钟后的时间
	 */
	public static String timeIn40Minutes() {

		Calendar cal = new GregorianCalendar();
		cal.add(Calendar.MINUTE, 40);
		Date nowDate = cal.getTime();
		SimpleDateFormat nowSDF = new SimpleDateFormat("HHmm");
		return nowSDF.format(nowDate);
	}

	public static String getChineseWeekdayName(String day) {
		String xingqiStr = "";
		// Empty input returns the empty string without the 星期 prefix.
		if ("".equals(day)) {
			return xingqiStr;
		} else {
			// Expects the yyyy-MM-dd layout by position: characters 0-3 are the year, 5-6 the
			// month and 8-9 the day. Shorter input throws StringIndexOutOfBoundsException and
			// non-digits throw NumberFormatException. The month has one subtracted because
			// Calendar months start at zero.
			int y = Integer.valueOf(day.substring(0, 4));
			int m = (Integer.valueOf(day.substring(5, 7)) - 1);
			int d = Integer.valueOf(day.substring(8, 10));
			Calendar calendar = Calendar.getInstance();
			calendar.set(y, m, d);

			// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so after subtracting one Sunday
			// maps to 0.
			int xingqi = calendar.get(Calendar.DAY_OF_WEEK) - 1;

			switch (xingqi) {
			case 0:
				xingqiStr = "日";
				break;
			case 1:
				xingqiStr = "一";
				break;
			case 2:
				xingqiStr = "二";
				break;
			case 3:
				xingqiStr = "三";
				break;
			case 4:
				xingqiStr = "四";
				break;
			case 5:
				xingqiStr = "五";
				break;
			case 6:
				xingqiStr = "六";
				break;
			}
		}
		return "星期" + xingqiStr;
	}

	/**
	 * Uses the same parsing and weekday mapping as getChineseWeekdayName; only the 周 prefix
	 * differs.
	 */
	public static String getChineseWeekdayShort(String day) {
		String xingqiStr = "";
		if ("".equals(day)) {
			return xingqiStr;
		} else {
			int y = Integer.valueOf(day.substring(0, 4));
			int m = (Integer.valueOf(day.substring(5, 7)) - 1);
			int d = Integer.valueOf(day.substring(8, 10));
			Calendar calendar = Calendar.getInstance();
			calendar.set(y, m, d);

			int xingqi = calendar.get(Calendar.DAY_OF_WEEK) - 1;

			switch (xingqi) {
			case 0:
				xingqiStr = "日";
				break;
			case 1:
				xingqiStr = "一";
				break;
			case 2:
				xingqiStr = "二";
				break;
			case 3:
				xingqiStr = "三";
				break;
			case 4:
				xingqiStr = "四";
				break;
			case 5:
				xingqiStr = "五";
				break;
			case 6:
				xingqiStr = "六";
				break;
			}
		}
		return "周" + xingqiStr;
	}

	/**
	 * 返回当前日期是当前星期的第几天
	 */
	public static int getCurrentWeekday() {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		// Sunday gives 0 and Saturday gives 6, matching the mapping in the weekday-name methods.
		return c.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/**
	 * 传入秒级时间戳，返回距今多久的文字描述，不足一分钟返回空串
	 */
	public static String formatTimeAgo(String start_date) {
		String d = "";
		Calendar cal = new GregorianCalendar();
		Long end_date = cal.getTime().getTime();
		// The input is seconds since the epoch as decimal text; Long.valueOf throws
		// NumberFormatException on anything else.
		Long ltime = Long.valueOf(start_date);

		cal.setTimeInMillis(ltime * 1000);

		Date dd = cal.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String todaytime = sdf.format(dd);

		Long lstart = ltime * 1000;
		Long ldayPart = Long.valueOf("86400000");
		Long lhourPart = Long.valueOf("3600000");
		Long lminutePart = Long.valueOf("60000");
		Long count, dayRemainder, hourRemainder, minuteRemainder;
		long diff = 0;
		diff = end_date - lstart;
		// Buckets are checked from largest to smallest, with a month counted as 30 days and a week
		// as 7. A gap of 3 days 5 hours gives "3天前" and 45 days gives "1月前". Gaps under a minute,
		// including future timestamps, match no branch and give the empty string.
		if (diff >= ldayPart * 30) {
			count = diff / (ldayPart * 30);// 月
			ldayPart = diff % (ldayPart * 30);

			d = count + "月";
			d = d + "前";
		} else if (diff >= ldayPart * 7) {
			count = diff / (ldayPart * 7);// 周
			ldayPart = diff % (ldayPart * 7);

			d = count + "周";
			d = d + "前";
		} else if (diff >= ldayPart) {
			count = diff / ldayPart;
			dayRemainder = diff % ldayPart;
			d = count + "天";
			d = d + "前";
		} else if (diff >= lhourPart) {
			count = diff / lhourPart;
			hourRemainder = diff % lhourPart;
			d = count + "小时";
			d = d + "前";
		} else if (diff >= lminutePart) {
			count = diff / lminutePart;
			minuteRemainder = diff % lminutePart;
			d = count + "分钟";
			d = d + "前";
		}

		return d;
	}

	/**
	 * @return 今天，明天，后天或空
	 */
	public static String formatRelativeDayName(String date) {

		// Compares date as a yyyy-MM-dd string against today, tomorrow and the day after. Input in
		// any other layout cannot match and gets the empty string.
		Date nowDate = new GregorianCalendar().getTime();
		SimpleDateFormat nowSDF = new SimpleDateFormat("yyyy-MM-dd");
		String today = nowSDF.format(nowDate);

		if (today.equals(date)) {
			return "今天";
		} else {

			Calendar cal = new GregorianCalendar();
			cal.add(Calendar.DATE, 1);
			Date nextDate = cal.getTime();
			SimpleDateFormat nextdaySDF = new SimpleDateFormat("yyyy-MM-dd");
			String nextdayString = nextdaySDF.format(nextDate);

			if (nextdayString.equals(date)) {
				return "明天";
			} else {

				Calendar afterTomorrowCal = new GregorianCalendar();
				afterTomorrowCal.add(Calendar.DATE, 2);
				Date afterTomorrowDate = afterTomorrowCal.getTime();
				SimpleDateFormat afterTomorrowSDF = new SimpleDateFormat(
						"yyyy-MM-dd");
				String afterTomorrowdayString = afterTomorrowSDF
						.format(afterTomorrowDate);

				if (afterTomorrowdayString.equals(date)) {
					return "后天";
				}
				return "";
			}
		}
	}

	/**
	 * 日期是否是以前的日期
	 * 
	 * @param date
	 *            格式为yyyy-MM-dd
	 */
	public static boolean isPastDate(String date) {
		boolean isPast = false;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// A date parses to midnight of that day and is compared with midnight of today, so
			// only days before today count as past.
			Date parsedDate = sdf.parse(date);
			Date today = sdf.parse(sdf.format(new Date()));
			long diff = today.getTime() - parsedDate.getTime();
			if (diff > 0) {
				isPast = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isPast;
	}

	/**
	 * 
	 * @param date
	 *            日期字符串
	 * @param format
	 *            格式
	 * @return 是否和当前日期是同一天
	 */
	public static boolean isSameDate(String date, String format) {
		boolean isSame = false;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			Date parsedDate = sdf.parse(date);
			// 当前系统时间
			Date now = new Date();
			// Both sides are re-formatted with the caller's pattern, so only the fields in that
			// pattern are compared: with "yyyy-MM", any day in the current month counts as the
			// same. Unparseable input returns false.
			String parsedText = sdf.format(parsedDate);
			String nowText = sdf.format(now);
			if (parsedText.equals(nowText)) {
				isSame = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isSame;
	}

	/**
	 * 改变时间显示格式 例如：yyyy-MM-dd HH:mm:ss ---> yyyy-MM-dd
	 * 
	 * @param originData
	 *            原始格式的数据
	 * @param formatOrigin
	 *            原始数据格式
	 * @param formatTarget
	 *            需要转换的格式
	 */
	public static String convertDateFormat(String originData,
			String formatOrigin, String formatTarget) {
		if ("".equals(originData)) {
			return "";
		} else {
			Date parsedDate = null;
			String formatted = "";
			try {
				SimpleDateFormat formatOriginDate = new SimpleDateFormat(
						formatOrigin);
				SimpleDateFormat formatTargetDate = new SimpleDateFormat(
						formatTarget);

				// A parse failure leaves formatted empty, so bad input returns "" just as empty
				// input does.
				parsedDate = formatOriginDate.parse(originData);
				formatted = formatTargetDate.format(parsedDate);

			} catch (ParseException e) {
				e.printStackTrace();
			}
			return formatted;
		}

	}

	/**
	 * 获得从七天后开始的七天范围，格式：XX日-XX日
	 */
	public static String getNextWeekRange() {
		StringBuffer sb = new StringBuffer();
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		// Moves 7 days ahead for the start and 6 more for the end. Only day-of-month numbers are
		// printed, so from the 10th of a 31-day month the result is "17日-23日", and a change of
		// month is not shown.
		c.add(Calendar.DATE, 7);
		sb.append(c.get(Calendar.DAY_OF_MONTH) + "日").append("-");
		c.add(Calendar.DATE, 6);
		sb.append(c.get(Calendar.DAY_OF_MONTH) + "日");
		return sb.toString();
	}

	/**
	 * 获得从今天开始的七天范围，格式：XX日-XX日
	 */
	public static String getCurrentWeekRange() {
		StringBuffer sb = new StringBuffer();
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		sb.append(c.get(Calendar.DAY_OF_MONTH) + "日").append("-");
		c.add(Calendar.DATE, 6);
		sb.append(c.get(Calendar.DAY_OF_MONTH) + "日");
		return sb.toString();
	}

	/**
	 * 格式化两个时间点之间的时间
	 * 
	 * @return 以天，时，分，秒为单位
	 */
	public static String formatTimeDiff(String beginTime, String endTime) {
		String d = "";
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date end = df.parse(endTime);
			Date begin = df.parse(beginTime);
			long diff = end.getTime() - begin.getTime();

			// Each unit is the total in that unit minus what the larger units already cover, so
			// 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = (diff / (1000 * 60 * 60) - days * 24);
			long minutes = (diff / (1000 * 60) - days * 24 * 60 - hours * 60);
			long second = (diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60
					- minutes * 60);

			StringBuffer sb = new StringBuffer();
			// Parts that are not positive are skipped, so equal times give "" and a 2-hour gap
			// gives "2小时". A gap of minus one hour leaves no positive part and also gives "".
			if (days > 0) {
				sb.append(days + "天");
			}
			if (hours > 0) {
				sb.append(hours + "小时");
			}
			if (minutes > 0) {
				sb.append(minutes + "分");
			}

			if (second > 0) {
				sb.append(second + "秒");
			}
			d = sb.toString();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

}
