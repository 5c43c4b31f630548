/*
 * Holds the game's shared state as public static fields with no methods, so any class reads and
 * writes it directly and the values last as long as the process. The state covers unlock states
 * for six arrow types, stage and substage progress, strength and agility levels, money and tokens,
 * the wall level and elixir count. It also holds per-skill upgrade levels, the levels for special
 * arrow abilities, and tutorial flags.
 */
package com.zenvetix.cn.gm.ArrowDefense;

public class PublicData {
	// 多箭，穿透，毒箭，寒冰，减速，火焰
	// ISOpenMultipleArrow:
	// 多箭是否可以打开了(Open/NoOpen/Open_Expand)
	public static int ISOpenPoisonArrow = 2;
	public static int ISOpenMultipleArrow = 2;

	public static int ISOpenIceArrow = 2;
	public static int ISOpenArmorArrow = 2;
	public static int ISOpenFireArrow = 2;
	public static int ISOpenHeavyArrow = 2;
	public static final int Open = 1;
	public static final int NoOpen = 2;
	public static final int Open_Expand = 0;
	/**
	 * Progress counters start at 1, not 0.
	 */
	public static int stage = 1;// gm关卡
	public static int substage = 1;// subgm关卡
	// 插改属性
	public static int strong_Lev = 1;
	public static int agile_Lev = 1;
	// 人物属性
	public static int money = 0;
	public static int token = 0;
	// 战车属性
	public static int WallLev = 1;
	public static int ElixirNum = 2;
	// 技能相关的变量
	// 穿
	public static int Level_Penetrated_num = 1;
	public static int Level_Penetrated_percent = 1;
	public static int Level_Penetrated_odds = 1;
	// 多
	public static int Level_Multi_num = 1;
	public static int Level_Multi_percent = 1;
	public static int Level_Multi_odds = 1;
	// 击
	public static int Level_Power_back = 1;
	public static int Level_Power_percent = 1;
	public static int Level_Power_odds = 1;
	// 冰箭
	public static int Level_Ice_range = 1;
	public static int Level_Ice_damage = 1;
	public static int Level_Ice_odds = 1;
	public static int Level_Ice_time = 1;
	// 毒箭
	public static int Level_Poison_range = 1;
	public static int Level_Poison_damage = 1;
	public static int Level_Poison_odds = 1;
	public static int Level_Poison_Speed = 1;
	// 火箭
	public static int Level_Fire_range = 1;
	public static int Level_Fire_damage = 1;
	public static int Level_Fire_odds = 1;
	public static int Level_Fire_dot = 1;
	// 特殊能力开启等级
	// 火箭
	public static int Level_Firechibi = 0;
	// 冰箭
	public static int Level_IceTime = 0;
	// 毒箭
	public static int Level_Poisonstart = 0;

	/**
	 * The tutorial flags start true, and ISOpenEver starts false.
	 */
	public static boolean ISTeachshoot = true;
	public static boolean ISTeachaotoshoot = true;
	public static boolean ISTeachlowHP = true;
	public static boolean ISTeachbigSkill = true;
	public static boolean ISTeachKaoaco = true;
	public static boolean ISOpenEver = false;
}
