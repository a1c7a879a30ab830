/*
 * Holds fifty-four int arrays of Android drawable resource ids and three friend-list fields, all
 * as public static fields. Each array lists its ids in a fixed order. The table alliamge below
 * gathers the arrays into one jagged two-dimensional array whose row order differs from the field
 * numbering, so a row index is not always the field's suffix minus one. Callers read it as
 * alliamge[row][column]. Nothing here checks bounds or copies arrays, and every field can be
 * changed from anywhere in the process.
 */
package com.dranevel.zatoufadaquan;

import java.util.ArrayList;

/**
 * There are no methods, so every lookup and update is done by other classes directly on these
 * fields. They are set up once, when the class is first initialised.
 */
public class Common {
	/**
	 * Row 0 of alliamge and the longest array here, with 14 ids. Valid column indexes are 0 to 13,
	 * and the one1xxx ids run in ascending suffix order.
	 */
	public static int[] one1={R.drawable.one1001,R.drawable.one1002,R.drawable.one1003,
		R.drawable.one1004,R.drawable.one1005,R.drawable.one1006
		,R.drawable.one1007
		,R.drawable.one1008,R.drawable.one1009
		,R.drawable.one1010,R.drawable.one1011,R.drawable.one1012,R.drawable.one1013
		,R.drawable.one1014};
	public static int[] one2={R.drawable.one2001,R.drawable.one2002,R.drawable.one2003
		,R.drawable.one2004,R.drawable.one2005,R.drawable.one2006};
	public static int[] one3={R.drawable.one3001,R.drawable.one3002,R.drawable.one3003
		,R.drawable.one3004,R.drawable.one3005,R.drawable.one3006,R.drawable.one3007
		,R.drawable.one3008,R.drawable.one3009};
	/**
	 * In alliamge this array is row 26, not row 3. Row 3 holds one27, so code that assumes row
	 * equals suffix minus one picks the wrong group here.
	 */
	public static int[] one4={R.drawable.one4001,R.drawable.one4002,R.drawable.one4003
		,R.drawable.one4004,R.drawable.one4005};
	public static int[] one5={R.drawable.one5001,R.drawable.one5002,R.drawable.one5003
		,R.drawable.one5004,R.drawable.one5005,R.drawable.one5006,R.drawable.one5007
		,R.drawable.one5008,R.drawable.one5009,R.drawable.one5010};
	public static int[] one6={R.drawable.one6001,R.drawable.one6002,R.drawable.one6003
		,R.drawable.one6004,R.drawable.one6005,R.drawable.one6006,R.drawable.one6007
		,R.drawable.one6008,R.drawable.one6009,R.drawable.one6010,R.drawable.one6011};
	public static int[] one7={R.drawable.one7001,R.drawable.one7002,R.drawable.one7003
		,R.drawable.one7004,R.drawable.one7005,R.drawable.one7006,R.drawable.one7007};
	/**
	 * Sits at row 12 of alliamge, and one13 takes its natural place at row 7. The two are swapped
	 * relative to the field numbering.
	 */
	public static int[] one8={R.drawable.one8001,R.drawable.one8002,R.drawable.one8003
		,R.drawable.one8004,R.drawable.one8005};
	public static int[] one9={R.drawable.one9001,R.drawable.one9002,R.drawable.one9003
		,R.drawable.one9004,R.drawable.one9005,R.drawable.one9006,R.drawable.one9007
		,R.drawable.one9008};
	/**
	 * Uses the o10xx resource names, not one10xx. The table uses the array reference, so only this
	 * list decides which five drawables row 9 shows.
	 */
	public static int[] one10={R.drawable.o1001,R.drawable.o1002,R.drawable.o1003
		,R.drawable.o1004,R.drawable.o1005};
	public static int[] one11={R.drawable.one1101,R.drawable.one1102,R.drawable.one1103
		,R.drawable.one1104,R.drawable.one1105,R.drawable.one1106,R.drawable.one1107
		,R.drawable.one1108,R.drawable.one1109};
	public static int[] one12={R.drawable.one1201,R.drawable.one1202,R.drawable.one1203
		,R.drawable.one1204,R.drawable.one1205,R.drawable.one1206,R.drawable.one1207};
	/**
	 * Placed at row 7 of alliamge, where one8 would sit in numeric order.
	 */
	public static int[] one13={R.drawable.one1301,R.drawable.one1302,R.drawable.one1303
		,R.drawable.one1304,R.drawable.one1305,R.drawable.one1306,R.drawable.one1307
		,R.drawable.one1308};
	public static int[] one14={R.drawable.one1401,R.drawable.one1402,R.drawable.one1403
		,R.drawable.one1404,R.drawable.one1405,R.drawable.one1406,R.drawable.one1407
	,R.drawable.one1408,R.drawable.one1409,R.drawable.one1410,R.drawable.one1411
	,R.drawable.one1412,R.drawable.one1413};
	public static int[] one15={R.drawable.one1501,R.drawable.one1502,R.drawable.one1503
		,R.drawable.one1504,R.drawable.one1505,R.drawable.one1506,R.drawable.one1507
		,R.drawable.one1508,R.drawable.one1509,R.drawable.one1510,R.drawable.one1511};
	public static int[] one16={R.drawable.one1601,R.drawable.one1602,R.drawable.one1603
		,R.drawable.one1604,R.drawable.one1605,R.drawable.one1606,R.drawable.one1607
		,R.drawable.one1608};
	public static int[] one17={R.drawable.one1701,R.drawable.one1702,R.drawable.one1703
		,R.drawable.one1704,R.drawable.one1705,R.drawable.one1706,R.drawable.one1707
		,R.drawable.one1708,R.drawable.one1709};
	public static int[] one18={R.drawable.one1801,R.drawable.one1802,R.drawable.one1803
		,R.drawable.one1804,R.drawable.one1805,R.drawable.one1806,R.drawable.one1807
		,R.drawable.one1808,R.drawable.one1809};
	public static int[] one19={R.drawable.o1901,R.drawable.o1902,R.drawable.o1903
		,R.drawable.o1904,R.drawable.o1905,R.drawable.o1906,R.drawable.o1907
		,R.drawable.o1908,R.drawable.o1909};
	/**
	 * The field suffix and the resource numbers differ from here on: one20 holds o21xx ids, one22
	 * holds o24xx, and so on. Find a group by its array, not by the digits in the resource names.
	 */
	public static int[] one20={R.drawable.o2101,R.drawable.o2102,R.drawable.o2103
		,R.drawable.o2104,R.drawable.o2105,R.drawable.o2106,R.drawable.o2107};
	/**
	 * The trailing comma after o2206 adds no element in a Java array initializer, so this array
	 * has 6 entries. The same holds for one26.
	 */
	public static int[] one21={R.drawable.o2201,R.drawable.o2202, R.drawable.o2203
		,R.drawable.o2204,R.drawable.o2205,R.drawable.o2206,};
	public static int[] one22={R.drawable.o2401,R.drawable.o2402,R.drawable.o2403
		,R.drawable.o2404,R.drawable.o2405,R.drawable.o2406,R.drawable.o2407
		,R.drawable.o2408};
	public static int[] one23={R.drawable.o2501,R.drawable.o2502,R.drawable.o2503
		,R.drawable.o2504,R.drawable.o2505,R.drawable.o2506,R.drawable.o2507
		,R.drawable.o2508,R.drawable.o2509};
	public static int[] one24={R.drawable.o2601,R.drawable.o2602,R.drawable.o2603
		,R.drawable.o2604,R.drawable.o2605,R.drawable.o2606,R.drawable.o2607};
	public static int[] one25={R.drawable.o2701,R.drawable.o2702,R.drawable.o2703
		, R.drawable.o2704,R.drawable.o2705,R.drawable.o2706,R.drawable.o2707};
	public static int[] one26={R.drawable.o2801,R.drawable.o2802, R.drawable.o2803
		,R.drawable.o2804,R.drawable.o2805,R.drawable.o2806,};
	/**
	 * Row 3 of alliamge has 10 entries. For example, alliamge[3][9] is o2910, while
	 * alliamge[3][10] throws ArrayIndexOutOfBoundsException, so a column must stay below
	 * alliamge[row].length.
	 */
	public static int[] one27={R.drawable.o2901,R.drawable.o2902, R.drawable.o2903
		,R.drawable.o2904,R.drawable.o2905,R.drawable.o2906,R.drawable.o2907
		,R.drawable.o2908,R.drawable.o2909,R.drawable.o2910};
	public static int[] one28={R.drawable.o3001,R.drawable.o3002, R.drawable.o3003
		,R.drawable.o3004,R.drawable.o3005,R.drawable.o3006, R.drawable.o3007};
	/**
	 * Holds 13 ids. The last four, o31010 to o31013, follow o3109 in the listed order, and that
	 * order alone sets their column indexes 9 to 12.
	 */
	public static int[] one29={R.drawable.o3101,R.drawable.o3102, R.drawable.o3103
		,R.drawable.o3104, R.drawable.o3105,R.drawable.o3106
		,R.drawable.o3107,R.drawable.o3108,R.drawable.o3109
		,R.drawable.o31010,R.drawable.o31011,R.drawable.o31012,R.drawable.o31013};
	public static int[] one30={ R.drawable.o3201,R.drawable.o3202,R.drawable.o3203
		,R.drawable.o3204,R.drawable.o3205,R.drawable.o3206};
	public static int[] one31={ R.drawable.o3301,R.drawable.o3302, R.drawable.o3303
		,R.drawable.o3304};
	/**
	 * Together with one41, the shortest array, with 3 ids, so any fixed column index of 3 or more
	 * fails on these rows.
	 */
	public static int[] one32={R.drawable.o3401,R.drawable.o3402,
		R.drawable.o3403};
	public static int[] one33={R.drawable.o3501,R.drawable.o3502
		,R.drawable.o3503, R.drawable.o3504,R.drawable.o3505,R.drawable.o3506
		,R.drawable.o3507,R.drawable.o3508};
	public static int[] one34={R.drawable.o3601,R.drawable.o3602,R.drawable.o3603
		,R.drawable.o3604,R.drawable.o3605,R.drawable.o3606, R.drawable.o3607
		,R.drawable.o3608,R.drawable.o3609,R.drawable.o3610 ,R.drawable.o3611};
	public static int[] one35={R.drawable.o3701,R.drawable.o3702,R.drawable.o3703
		,R.drawable.o3704,R.drawable.o3705,R.drawable.o3706,
		R.drawable.o3707,R.drawable.o3708};
	public static int[] one36={R.drawable.o3801,R.drawable.o3802,R.drawable.o3803
		,R.drawable.o3804,R.drawable.o3805,R.drawable.o3806,
		R.drawable.o3807,R.drawable.o3808};
	public static int[] one37={R.drawable.o3901,R.drawable.o3902
		,R.drawable.o3903,R.drawable.o3904,R.drawable.o3905,R.drawable.o3906
		,R.drawable.o3907,R.drawable.o3908,R.drawable.o3909,R.drawable.o39010};
	
	public static int[] one38={ R.drawable.o4001,R.drawable.o4002,R.drawable.o4003
		,R.drawable.o4004,R.drawable.o4005,R.drawable.o4006,
		R.drawable.o4007};
	
	public static int[] one39={R.drawable.o4101,R.drawable.o4102,R.drawable.o4103
		,R.drawable.o4104,R.drawable.o4105};
	public static int[] one40={R.drawable.o4201,R.drawable.o4202, R.drawable.o4203
		,R.drawable.o4204,R.drawable.o4205,R.drawable.o4206
		,R.drawable.o4207};
	public static int[] one41={R.drawable.o4301,R.drawable.o4302, R.drawable.o4303};
	public static int[] one42={R.drawable.o4401,R.drawable.o4402,R.drawable.o4403
		,R.drawable.o4404,R.drawable.o4405,R.drawable.o4406
		,R.drawable.o4407,R.drawable.o4408};
	public static int[] one43={R.drawable.o4501,R.drawable.o4502,R.drawable.o4503, R.drawable.o4504};
	public static int[] one44={R.drawable.o4601,R.drawable.o4602,R.drawable.o4603
		,R.drawable.o4604,R.drawable.o4605,R.drawable.o4606, R.drawable.o4607};
	public static int[] one45={R.drawable.o4701,R.drawable.o4702, R.drawable.o4703
		,R.drawable.o4704, R.drawable.o4705,R.drawable.o4706
		, R.drawable.o4707, R.drawable.o4708,R.drawable.o4709 };
	
	public static int[] one46={R.drawable.o4801,R.drawable.o4802, R.drawable.o4803
		,R.drawable.o4804,R.drawable.o4805};
	
	public static int[] one47={R.drawable.o4901,R.drawable.o4902, R.drawable.o4903
		,R.drawable.o4904,R.drawable.o4905};
	public static int[] one48={R.drawable.o5001,R.drawable.o5002, R.drawable.o5003
		,R.drawable.o5004,R.drawable.o5005,R.drawable.o5006};	
	public static int[] one49={R.drawable.o5101,R.drawable.o5102, R.drawable.o5103
		,R.drawable.o5104,R.drawable.o5105};
	public static int[] one50={ R.drawable.o5201,R.drawable.o5202, R.drawable.o5203
		,R.drawable.o5204,R.drawable.o5205,R.drawable.o5206
		,R.drawable.o5207,R.drawable.o5208,R.drawable.o5209
		,R.drawable.o5210 };
	public static int[] one51={R.drawable.o5301,R.drawable.o5302, R.drawable.o5303
		,R.drawable.o5304,R.drawable.o5305,R.drawable.o5306
		, R.drawable.o5307};
	public static int[] one52={R.drawable.o5401,R.drawable.o5402, R.drawable.o5403
		,R.drawable.o5404,R.drawable.o5405,R.drawable.o5406};
	
	public static int[] one53={R.drawable.o5501,R.drawable.o5502, R.drawable.o5503
		,R.drawable.o5504,R.drawable.o5505,R.drawable.o5506};
	/**
	 * The last array that alliamge refers to. Static initializers run in textual order, so
	 * alliamge must stay below every oneN declaration, or it would capture null rows. It stores
	 * references to these same arrays, so writing into oneN also changes the matching row of
	 * alliamge.
	 */
	public static int[] one54={R.drawable.o5601,R.drawable.o5602, R.drawable.o5603
		,R.drawable.o5604,R.drawable.o5605,R.drawable.o5606
		,R.drawable.o5607};
	//用于存储全部图片的二维数组
	public static int[][] alliamge= {
		one1,one2,one3,one27,one5,one6,one7,
		one13,one9,one10,one11,one12,one8,one14,one15,
		one16,one17,one18,one19,one20,one21,one22,one23,one24,one25,one26,one4,one28,
		one29,one30,one31,one32,one33,one34,one35,one36,one37,one38,one39,one40,one41,one42,
		one43,one44,one45,one46,one47,one48,one49,one50,one51,one52,one53,one54};
	/**
	 * Starts as an empty ArrayList shared across the whole process. ArrayList is not synchronized,
	 * so use from more than one thread needs outside coordination.
	 */
	public static ArrayList<String>friendlist=new ArrayList<String>();
	/**
	 * Holds null until some other class assigns it, so readers must handle null.
	 */
	public static String friendlisttwo;
	/**
	 * Another process-wide list, starting empty and separate from friendlist. Adding to one does
	 * not affect the other.
	 */
	public static ArrayList<String>friendlistthree=new ArrayList<String>();
	
	
	
}
