/*
 * Holds integer identifiers, sorted by kind into nested classes of static final fields, with no
 * methods and no state that changes, so callers simply read the constants. The plain int fields
 * are compile-time constants, which the Java compiler copies into every class that reads them; a
 * changed value reaches those callers only after they are recompiled too. StyleableIds is the one
 * place the groups meet: its three arrays repeat the AttrIds numbers as literals in ascending
 * order, and its index fields are positions inside those arrays. The value ranges of the nested
 * classes do not overlap (AttrIds lowest, StyleIds highest), so a number alone shows which group
 * it came from.
 */
package com.app.res;

/**
 * Outer holder with no fields or methods of its own; it is final so it cannot be extended, and
 * every value is reached through a nested class, for example ResourceIds.ColorIds.color1.
 */
public final class ResourceIds {
   /**
    * Twelve values that fill 2130771968 to 2130771979 with no gap and no repeat, though name order
    * differs from value order: attr2 is the lowest and attr4 the highest. Each one appears in
    * exactly one StyleableIds array, and those arrays hold copies of the numbers rather than
    * references to these fields, so any value changed here has to be changed there by hand as
    * well.
    */
   public final static class AttrIds {
      /**
       * Element 4 of styleableArray1, which is why styleableIndex1 holds 4: styleableArray1[4] is
       * 2130771978.
       */
      public final static int attr1 = 2130771978;
      /**
       * Lowest attribute value and element 0 of styleableArray2, matching styleableIndex7 = 0.
       */
      public final static int attr2 = 2130771968;
      public final static int attr3 = 2130771974;
      public final static int attr4 = 2130771979;
      public final static int attr5 = 2130771973;
      public final static int attr6 = 2130771969;
      /**
       * attr7 is element 2 of styleableArray2, so styleableIndex9 = 2 reads it back.
       */
      public final static int attr7 = 2130771970;
      public final static int attr8 = 2130771975;
      public final static int attr9 = 2130771976;
      /**
       * attr10 (2130771972) is element 0 of styleableArray3 and attr5 (2130771973) is element 1,
       * so styleableIndex12 = 0 and styleableIndex11 = 1 point at them.
       */
      public final static int attr10 = 2130771972;
      public final static int attr11 = 2130771977;
      public final static int attr12 = 2130771971;
   }

   /**
    * Unlike AttrIds, these twelve values climb in step with their names, one apart, from
    * attrGroup1 = 2130968593 to attrGroup12 = 2130968604; keeping that pattern puts the next one
    * at 2130968605.
    */
   public final static class AttrGroupIds {
      public final static int attrGroup1 = 2130968593;
      public final static int attrGroup2 = 2130968594;
      public final static int attrGroup3 = 2130968595;
      public final static int attrGroup4 = 2130968596;
      public final static int attrGroup5 = 2130968597;
      public final static int attrGroup6 = 2130968598;
      public final static int attrGroup7 = 2130968599;
      public final static int attrGroup8 = 2130968600;
      public final static int attrGroup9 = 2130968601;
      public final static int attrGroup10 = 2130968602;
      public final static int attrGroup11 = 2130968603;
      public final static int attrGroup12 = 2130968604;
   }

   /**
    * Twenty-six values that fill 2131296256 to 2131296281 with no gap and no repeat, but scattered
    * relative to their names, so neighbouring names are not neighbouring numbers and a loop over
    * names cannot stand in for a loop over values.
    */
   public final static class ColorIds {
      /**
       * The lowest colour value; the next four numbers belong to color12 (2131296257), color10
       * (…258), color11 (…259) and color13 (…260) before color2 continues the run at 2131296261.
       */
      public final static int color1 = 2131296256;
      public final static int color2 = 2131296261;
      public final static int color3 = 2131296262;
      public final static int color4 = 2131296263;
      public final static int color5 = 2131296264;
      public final static int color6 = 2131296265;
      public final static int color7 = 2131296266;
      public final static int color8 = 2131296267;
      public final static int color9 = 2131296268;
      public final static int color10 = 2131296258;
      public final static int color11 = 2131296259;
      public final static int color12 = 2131296257;
      public final static int color13 = 2131296260;
      /**
       * color14 and color15 hold 2131296270 and 2131296269, one step apart but in reverse name
       * order.
       */
      public final static int color14 = 2131296270;
      public final static int color15 = 2131296269;
      public final static int color16 = 2131296273;
      /**
       * color17 and color18 hold the two highest colour values, 2131296280 and 2131296281.
       */
      public final static int color17 = 2131296280;
      public final static int color18 = 2131296281;
      public final static int color19 = 2131296272;
      public final static int color20 = 2131296271;
      public final static int color21 = 2131296276;
      public final static int color22 = 2131296277;
      public final static int color23 = 2131296274;
      public final static int color24 = 2131296275;
      public final static int color25 = 2131296279;
      public final static int color26 = 2131296278;
   }

   /**
    * Twenty-two values filling 2131361792 to 2131361813 without gap or repeat; dimen10 is the
    * lowest and dimen22 the highest.
    */
   public final static class DimenIds {
      /**
       * dimen1 is not first numerically: at 2131361811 it sits between dimen20 (…810) and dimen21
       * (…812).
       */
      public final static int dimen1 = 2131361811;
      public final static int dimen2 = 2131361797;
      public final static int dimen3 = 2131361798;
      public final static int dimen4 = 2131361796;
      public final static int dimen5 = 2131361795;
      public final static int dimen6 = 2131361800;
      public final static int dimen7 = 2131361799;
      public final static int dimen8 = 2131361793;
      public final static int dimen9 = 2131361794;
      /**
       * The lowest dimension value, followed by dimen8 at 2131361793 and dimen9 at 2131361794.
       */
      public final static int dimen10 = 2131361792;
      public final static int dimen11 = 2131361803;
      public final static int dimen12 = 2131361802;
      public final static int dimen13 = 2131361801;
      /**
       * dimen14 through dimen20 run from 2131361804 to 2131361810 in name order, one apart.
       */
      public final static int dimen14 = 2131361804;
      public final static int dimen15 = 2131361805;
      public final static int dimen16 = 2131361806;
      public final static int dimen17 = 2131361807;
      public final static int dimen18 = 2131361808;
      public final static int dimen19 = 2131361809;
      public final static int dimen20 = 2131361810;
      public final static int dimen21 = 2131361812;
      public final static int dimen22 = 2131361813;
   }

   /**
    * One hundred seventy-five values lying in four gap-free stretches: 2130837574–2130837591 (18
    * values), 2130837763–2130837771 (9), 2130837939–2130837946 (8) and 2130837985–2130838124
    * (140). Inside the last stretch, blocks of names are swapped against numeric order, so reading
    * values by name order jumps back and forth.
    */
   public final static class DrawableIds {
      /**
       * drawable1 comes last numerically in its stretch: 2130837771 is one above drawable175
       * (2130837770), so that stretch runs drawable168…drawable175 and then drawable1.
       */
      public final static int drawable1 = 2130837771;
      /**
       * drawable2 through drawable9 run 2130837939 to 2130837946 in name order, a stretch of eight
       * with no neighbours on either side.
       */
      public final static int drawable2 = 2130837939;
      public final static int drawable3 = 2130837940;
      public final static int drawable4 = 2130837941;
      public final static int drawable5 = 2130837942;
      public final static int drawable6 = 2130837943;
      public final static int drawable7 = 2130837944;
      public final static int drawable8 = 2130837945;
      public final static int drawable9 = 2130837946;
      /**
       * Opens the largest stretch; drawable10 to drawable26 run 2130837985 to 2130838001, and the
       * next number, 2130838002, belongs to drawable54, not drawable27.
       */
      public final static int drawable10 = 2130837985;
      public final static int drawable11 = 2130837986;
      public final static int drawable12 = 2130837987;
      public final static int drawable13 = 2130837988;
      public final static int drawable14 = 2130837989;
      public final static int drawable15 = 2130837990;
      public final static int drawable16 = 2130837991;
      public final static int drawable17 = 2130837992;
      public final static int drawable18 = 2130837993;
      public final static int drawable19 = 2130837994;
      public final static int drawable20 = 2130837995;
      public final static int drawable21 = 2130837996;
      public final static int drawable22 = 2130837997;
      public final static int drawable23 = 2130837998;
      public final static int drawable24 = 2130837999;
      public final static int drawable25 = 2130838000;
      public final static int drawable26 = 2130838001;
      /**
       * The lowest drawable value; drawable80 (2130837575) and drawable133 (2130837576) come next,
       * and drawable153 continues the same run at 2130837577.
       */
      public final static int drawable27 = 2130837574;
      /**
       * drawable28 to drawable53 hold 2130838028 to 2130838053, numerically after drawable54 to
       * drawable79 (2130838002 to 2130838027), two blocks of 26 in swapped order.
       */
      public final static int drawable28 = 2130838028;
      public final static int drawable29 = 2130838029;
      public final static int drawable30 = 2130838030;
      public final static int drawable31 = 2130838031;
      public final static int drawable32 = 2130838032;
      public final static int drawable33 = 2130838033;
      public final static int drawable34 = 2130838034;
      public final static int drawable35 = 2130838035;
      public final static int drawable36 = 2130838036;
      public final static int drawable37 = 2130838037;
      public final static int drawable38 = 2130838038;
      public final static int drawable39 = 2130838039;
      public final static int drawable40 = 2130838040;
      public final static int drawable41 = 2130838041;
      public final static int drawable42 = 2130838042;
      public final static int drawable43 = 2130838043;
      public final static int drawable44 = 2130838044;
      public final static int drawable45 = 2130838045;
      public final static int drawable46 = 2130838046;
      public final static int drawable47 = 2130838047;
      public final static int drawable48 = 2130838048;
      public final static int drawable49 = 2130838049;
      public final static int drawable50 = 2130838050;
      public final static int drawable51 = 2130838051;
      public final static int drawable52 = 2130838052;
      public final static int drawable53 = 2130838053;
      /**
       * drawable54 to drawable79 follow directly on drawable26 numerically, filling 2130838002 to
       * 2130838027.
       */
      public final static int drawable54 = 2130838002;
      public final static int drawable55 = 2130838003;
      public final static int drawable56 = 2130838004;
      public final static int drawable57 = 2130838005;
      public final static int drawable58 = 2130838006;
      public final static int drawable59 = 2130838007;
      public final static int drawable60 = 2130838008;
      public final static int drawable61 = 2130838009;
      public final static int drawable62 = 2130838010;
      public final static int drawable63 = 2130838011;
      public final static int drawable64 = 2130838012;
      public final static int drawable65 = 2130838013;
      public final static int drawable66 = 2130838014;
      public final static int drawable67 = 2130838015;
      public final static int drawable68 = 2130838016;
      public final static int drawable69 = 2130838017;
      public final static int drawable70 = 2130838018;
      public final static int drawable71 = 2130838019;
      public final static int drawable72 = 2130838020;
      public final static int drawable73 = 2130838021;
      public final static int drawable74 = 2130838022;
      public final static int drawable75 = 2130838023;
      public final static int drawable76 = 2130838024;
      public final static int drawable77 = 2130838025;
      public final static int drawable78 = 2130838026;
      public final static int drawable79 = 2130838027;
      public final static int drawable80 = 2130837575;
      /**
       * drawable81 to drawable106 hold 2130838080 to 2130838105, after drawable107 to drawable132
       * (2130838054 to 2130838079); another pair of 26-value blocks in swapped order.
       */
      public final static int drawable81 = 2130838080;
      public final static int drawable82 = 2130838081;
      public final static int drawable83 = 2130838082;
      public final static int drawable84 = 2130838083;
      public final static int drawable85 = 2130838084;
      public final static int drawable86 = 2130838085;
      public final static int drawable87 = 2130838086;
      public final static int drawable88 = 2130838087;
      public final static int drawable89 = 2130838088;
      public final static int drawable90 = 2130838089;
      public final static int drawable91 = 2130838090;
      public final static int drawable92 = 2130838091;
      public final static int drawable93 = 2130838092;
      public final static int drawable94 = 2130838093;
      public final static int drawable95 = 2130838094;
      public final static int drawable96 = 2130838095;
      public final static int drawable97 = 2130838096;
      public final static int drawable98 = 2130838097;
      public final static int drawable99 = 2130838098;
      public final static int drawable100 = 2130838099;
      public final static int drawable101 = 2130838100;
      public final static int drawable102 = 2130838101;
      public final static int drawable103 = 2130838102;
      public final static int drawable104 = 2130838103;
      public final static int drawable105 = 2130838104;
      public final static int drawable106 = 2130838105;
      /**
       * drawable107 to drawable132 pick up right after drawable53 (2130838053), starting at
       * 2130838054.
       */
      public final static int drawable107 = 2130838054;
      public final static int drawable108 = 2130838055;
      public final static int drawable109 = 2130838056;
      public final static int drawable110 = 2130838057;
      public final static int drawable111 = 2130838058;
      public final static int drawable112 = 2130838059;
      public final static int drawable113 = 2130838060;
      public final static int drawable114 = 2130838061;
      public final static int drawable115 = 2130838062;
      public final static int drawable116 = 2130838063;
      public final static int drawable117 = 2130838064;
      public final static int drawable118 = 2130838065;
      public final static int drawable119 = 2130838066;
      public final static int drawable120 = 2130838067;
      public final static int drawable121 = 2130838068;
      public final static int drawable122 = 2130838069;
      public final static int drawable123 = 2130838070;
      public final static int drawable124 = 2130838071;
      public final static int drawable125 = 2130838072;
      public final static int drawable126 = 2130838073;
      public final static int drawable127 = 2130838074;
      public final static int drawable128 = 2130838075;
      public final static int drawable129 = 2130838076;
      public final static int drawable130 = 2130838077;
      public final static int drawable131 = 2130838078;
      public final static int drawable132 = 2130838079;
      public final static int drawable133 = 2130837576;
      /**
       * drawable134 to drawable152 run 2130838106 to 2130838124, ending the largest stretch with
       * its highest value.
       */
      public final static int drawable134 = 2130838106;
      public final static int drawable135 = 2130838107;
      public final static int drawable136 = 2130838108;
      public final static int drawable137 = 2130838109;
      public final static int drawable138 = 2130838110;
      public final static int drawable139 = 2130838111;
      public final static int drawable140 = 2130838112;
      public final static int drawable141 = 2130838113;
      public final static int drawable142 = 2130838114;
      public final static int drawable143 = 2130838115;
      public final static int drawable144 = 2130838116;
      public final static int drawable145 = 2130838117;
      public final static int drawable146 = 2130838118;
      public final static int drawable147 = 2130838119;
      public final static int drawable148 = 2130838120;
      public final static int drawable149 = 2130838121;
      public final static int drawable150 = 2130838122;
      public final static int drawable151 = 2130838123;
      public final static int drawable152 = 2130838124;
      /**
       * drawable153 to drawable167 run 2130837577 to 2130837591 in name order, closing the lowest
       * stretch.
       */
      public final static int drawable153 = 2130837577;
      public final static int drawable154 = 2130837578;
      public final static int drawable155 = 2130837579;
      public final static int drawable156 = 2130837580;
      public final static int drawable157 = 2130837581;
      public final static int drawable158 = 2130837582;
      public final static int drawable159 = 2130837583;
      public final static int drawable160 = 2130837584;
      public final static int drawable161 = 2130837585;
      public final static int drawable162 = 2130837586;
      public final static int drawable163 = 2130837587;
      public final static int drawable164 = 2130837588;
      public final static int drawable165 = 2130837589;
      public final static int drawable166 = 2130837590;
      public final static int drawable167 = 2130837591;
      /**
       * drawable168 to drawable175 run 2130837763 to 2130837770, and drawable1 adds 2130837771 to
       * finish that stretch.
       */
      public final static int drawable168 = 2130837763;
      public final static int drawable169 = 2130837764;
      public final static int drawable170 = 2130837765;
      public final static int drawable171 = 2130837766;
      public final static int drawable172 = 2130837767;
      public final static int drawable173 = 2130837768;
      public final static int drawable174 = 2130837769;
      public final static int drawable175 = 2130837770;
   }

   /**
    * One hundred seventy-two values with no single run: a gap-free block 2131165184–2131165201,
    * isolated values near 2131165397–2131165755, a gap-free block 2131166030–2131166043, and most
    * of the rest between 2131166197 and 2131166325. Names follow neither order nor block, so
    * finding a field from a number means searching the whole class.
    */
   public final static class IdIds {
      /**
       * id1 and id2 sit at 2131165191 and 2131165192 inside the low block 2131165184–2131165201,
       * whose lowest member is id27 and highest id13.
       */
      public final static int id1 = 2131165191;
      public final static int id2 = 2131165192;
      /**
       * id3 to id7 run 2131166037 to 2131166041 in name order, inside the block
       * 2131166030–2131166043 that id14, id15, id23, id164, id162, id160, id151, id18 and id161
       * complete.
       */
      public final static int id3 = 2131166037;
      public final static int id4 = 2131166038;
      public final static int id5 = 2131166039;
      public final static int id6 = 2131166040;
      public final static int id7 = 2131166041;
      public final static int id8 = 2131166272;
      /**
       * id9 and id10 hold 2131166297 and 2131166296, adjacent numbers in reverse name order.
       */
      public final static int id9 = 2131166297;
      public final static int id10 = 2131166296;
      public final static int id11 = 2131166298;
      public final static int id12 = 2131166299;
      public final static int id13 = 2131165201;
      public final static int id14 = 2131166030;
      public final static int id15 = 2131166031;
      public final static int id16 = 2131166230;
      public final static int id17 = 2131166228;
      public final static int id18 = 2131166042;
      public final static int id19 = 2131166231;
      public final static int id20 = 2131165187;
      public final static int id21 = 2131165193;
      /**
       * id22 at 2131165466 has no value next to it among these fields, like id169 (2131165476),
       * id170 (2131165639) and id149 (2131165755).
       */
      public final static int id22 = 2131165466;
      public final static int id23 = 2131166032;
      public final static int id24 = 2131165198;
      public final static int id25 = 2131166213;
      public final static int id26 = 2131166214;
      public final static int id27 = 2131165184;
      public final static int id28 = 2131166260;
      public final static int id29 = 2131166261;
      public final static int id30 = 2131166254;
      public final static int id31 = 2131166259;
      public final static int id32 = 2131166255;
      public final static int id33 = 2131166325;
      public final static int id34 = 2131166265;
      public final static int id35 = 2131166264;
      public final static int id36 = 2131166270;
      public final static int id37 = 2131166271;
      public final static int id38 = 2131166287;
      public final static int id39 = 2131166268;
      public final static int id40 = 2131166204;
      public final static int id41 = 2131166206;
      public final static int id42 = 2131166205;
      public final static int id43 = 2131166211;
      public final static int id44 = 2131166313;
      public final static int id45 = 2131166322;
      public final static int id46 = 2131166253;
      public final static int id47 = 2131166215;
      public final static int id48 = 2131166219;
      public final static int id49 = 2131166216;
      public final static int id50 = 2131166217;
      public final static int id51 = 2131166258;
      public final static int id52 = 2131166229;
      public final static int id53 = 2131166199;
      public final static int id54 = 2131166218;
      public final static int id55 = 2131166226;
      public final static int id56 = 2131166227;
      public final static int id57 = 2131166221;
      public final static int id58 = 2131166222;
      public final static int id59 = 2131166224;
      public final static int id60 = 2131166225;
      public final static int id61 = 2131166234;
      public final static int id62 = 2131166236;
      public final static int id63 = 2131166235;
      public final static int id64 = 2131166202;
      public final static int id65 = 2131166243;
      public final static int id66 = 2131166241;
      public final static int id67 = 2131166242;
      public final static int id68 = 2131166237;
      public final static int id69 = 2131166240;
      public final static int id70 = 2131166239;
      public final static int id71 = 2131166238;
      public final static int id72 = 2131166246;
      public final static int id73 = 2131166212;
      public final static int id74 = 2131166244;
      public final static int id75 = 2131166248;
      public final static int id76 = 2131166250;
      public final static int id77 = 2131166247;
      public final static int id78 = 2131166245;
      public final static int id79 = 2131166249;
      public final static int id80 = 2131165196;
      public final static int id81 = 2131166232;
      public final static int id82 = 2131166267;
      public final static int id83 = 2131166266;
      public final static int id84 = 2131166319;
      public final static int id85 = 2131166289;
      public final static int id86 = 2131166286;
      public final static int id87 = 2131166220;
      public final static int id88 = 2131166321;
      public final static int id89 = 2131166293;
      public final static int id90 = 2131166208;
      public final static int id91 = 2131166288;
      public final static int id92 = 2131166290;
      public final static int id93 = 2131166292;
      public final static int id94 = 2131166291;
      public final static int id95 = 2131166284;
      public final static int id96 = 2131166285;
      public final static int id97 = 2131166320;
      public final static int id98 = 2131166294;
      /**
       * id99 to id102 run 2131166300 to 2131166303, and id135 to id137 continue at 2131166304 to
       * 2131166306, so this run is split across distant names.
       */
      public final static int id99 = 2131166300;
      public final static int id100 = 2131166301;
      public final static int id101 = 2131166302;
      public final static int id102 = 2131166303;
      public final static int id103 = 2131166197;
      public final static int id104 = 2131166256;
      public final static int id105 = 2131166203;
      public final static int id106 = 2131166233;
      public final static int id107 = 2131166201;
      public final static int id108 = 2131166200;
      public final static int id109 = 2131166198;
      public final static int id110 = 2131166311;
      public final static int id111 = 2131166277;
      public final static int id112 = 2131166278;
      public final static int id113 = 2131166318;
      public final static int id114 = 2131166317;
      public final static int id115 = 2131166315;
      public final static int id116 = 2131166316;
      public final static int id117 = 2131166251;
      public final static int id118 = 2131166252;
      public final static int id119 = 2131166323;
      public final static int id120 = 2131166257;
      public final static int id121 = 2131166209;
      public final static int id122 = 2131166210;
      public final static int id123 = 2131166274;
      public final static int id124 = 2131166280;
      public final static int id125 = 2131166281;
      public final static int id126 = 2131166275;
      public final static int id127 = 2131166276;
      public final static int id128 = 2131166273;
      public final static int id129 = 2131166282;
      public final static int id130 = 2131166283;
      public final static int id131 = 2131166295;
      public final static int id132 = 2131166279;
      public final static int id133 = 2131165195;
      public final static int id134 = 2131166207;
      public final static int id135 = 2131166304;
      public final static int id136 = 2131166305;
      public final static int id137 = 2131166306;
      public final static int id138 = 2131166309;
      public final static int id139 = 2131166310;
      public final static int id140 = 2131166307;
      public final static int id141 = 2131166308;
      public final static int id142 = 2131166314;
      public final static int id143 = 2131166269;
      public final static int id144 = 2131166324;
      public final static int id145 = 2131166312;
      public final static int id146 = 2131166223;
      public final static int id147 = 2131166263;
      public final static int id148 = 2131165190;
      public final static int id149 = 2131165755;
      public final static int id150 = 2131165194;
      public final static int id151 = 2131166036;
      public final static int id152 = 2131165199;
      /**
       * id153 to id159 fill 2131165397 to 2131165403 in shuffled order: id155 is the lowest at
       * …397 and id157 the highest at …403.
       */
      public final static int id153 = 2131165399;
      public final static int id154 = 2131165401;
      public final static int id155 = 2131165397;
      public final static int id156 = 2131165398;
      public final static int id157 = 2131165403;
      public final static int id158 = 2131165402;
      public final static int id159 = 2131165400;
      public final static int id160 = 2131166035;
      public final static int id161 = 2131166043;
      public final static int id162 = 2131166034;
      public final static int id163 = 2131165185;
      public final static int id164 = 2131166033;
      public final static int id165 = 2131166262;
      public final static int id166 = 2131165197;
      public final static int id167 = 2131165189;
      public final static int id168 = 2131165200;
      public final static int id169 = 2131165476;
      public final static int id170 = 2131165639;
      public final static int id171 = 2131165186;
      public final static int id172 = 2131165188;
   }

   /**
    * One hundred sixteen values filling 2131230720 to 2131230835 with no gap and no repeat;
    * string96 is the lowest and string91 the highest. Names are heavily shuffled against values,
    * so adding a string means taking 2131230836 or leaving existing numbers alone, since every
    * number in the range is already taken.
    */
   public final static class StringIds {
      /**
       * string1 sits in the middle of the range at 2131230745, between string113 (…744) and
       * string116 (…746).
       */
      public final static int string1 = 2131230745;
      public final static int string2 = 2131230750;
      public final static int string3 = 2131230749;
      public final static int string4 = 2131230751;
      public final static int string5 = 2131230748;
      public final static int string6 = 2131230757;
      public final static int string7 = 2131230756;
      public final static int string8 = 2131230758;
      public final static int string9 = 2131230755;
      public final static int string10 = 2131230761;
      public final static int string11 = 2131230760;
      public final static int string12 = 2131230759;
      public final static int string13 = 2131230736;
      public final static int string14 = 2131230764;
      public final static int string15 = 2131230763;
      public final static int string16 = 2131230762;
      public final static int string17 = 2131230765;
      public final static int string18 = 2131230767;
      public final static int string19 = 2131230766;
      public final static int string20 = 2131230768;
      /**
       * string21 to string24 hold 2131230826, …825, …827 and …824; string85 to string88 (…830,
       * …829, …831, …828) and string89 to string92 (…834, …833, …835, …832) repeat the same
       * pattern, where the fourth name of each block of four is lowest and the third highest.
       */
      public final static int string21 = 2131230826;
      public final static int string22 = 2131230825;
      public final static int string23 = 2131230827;
      public final static int string24 = 2131230824;
      public final static int string25 = 2131230817;
      public final static int string26 = 2131230772;
      public final static int string27 = 2131230737;
      public final static int string28 = 2131230807;
      public final static int string29 = 2131230790;
      public final static int string30 = 2131230810;
      public final static int string31 = 2131230811;
      public final static int string32 = 2131230812;
      public final static int string33 = 2131230809;
      public final static int string34 = 2131230808;
      public final static int string35 = 2131230794;
      public final static int string36 = 2131230797;
      public final static int string37 = 2131230795;
      public final static int string38 = 2131230796;
      public final static int string39 = 2131230789;
      public final static int string40 = 2131230788;
      public final static int string41 = 2131230793;
      public final static int string42 = 2131230798;
      public final static int string43 = 2131230806;
      public final static int string44 = 2131230803;
      public final static int string45 = 2131230804;
      public final static int string46 = 2131230805;
      public final static int string47 = 2131230818;
      public final static int string48 = 2131230799;
      public final static int string49 = 2131230800;
      public final static int string50 = 2131230801;
      public final static int string51 = 2131230802;
      public final static int string52 = 2131230815;
      public final static int string53 = 2131230814;
      public final static int string54 = 2131230820;
      public final static int string55 = 2131230770;
      public final static int string56 = 2131230771;
      public final static int string57 = 2131230819;
      public final static int string58 = 2131230774;
      public final static int string59 = 2131230822;
      public final static int string60 = 2131230754;
      public final static int string61 = 2131230785;
      public final static int string62 = 2131230784;
      public final static int string63 = 2131230780;
      public final static int string64 = 2131230779;
      public final static int string65 = 2131230778;
      public final static int string66 = 2131230773;
      public final static int string67 = 2131230769;
      public final static int string68 = 2131230775;
      public final static int string69 = 2131230821;
      public final static int string70 = 2131230823;
      public final static int string71 = 2131230783;
      public final static int string72 = 2131230816;
      public final static int string73 = 2131230787;
      public final static int string74 = 2131230786;
      public final static int string75 = 2131230791;
      public final static int string76 = 2131230813;
      public final static int string77 = 2131230792;
      public final static int string78 = 2131230753;
      public final static int string79 = 2131230752;
      public final static int string80 = 2131230733;
      public final static int string81 = 2131230776;
      public final static int string82 = 2131230777;
      public final static int string83 = 2131230781;
      public final static int string84 = 2131230782;
      public final static int string85 = 2131230830;
      public final static int string86 = 2131230829;
      public final static int string87 = 2131230831;
      public final static int string88 = 2131230828;
      public final static int string89 = 2131230834;
      public final static int string90 = 2131230833;
      public final static int string91 = 2131230835;
      public final static int string92 = 2131230832;
      public final static int string93 = 2131230731;
      public final static int string94 = 2131230730;
      /**
       * string96 at 2131230720 is the lowest string value and string95 the next one at 2131230721;
       * string93 to string104 together fill 2131230720 to 2131230731.
       */
      public final static int string95 = 2131230721;
      public final static int string96 = 2131230720;
      public final static int string97 = 2131230729;
      public final static int string98 = 2131230728;
      public final static int string99 = 2131230723;
      public final static int string100 = 2131230724;
      public final static int string101 = 2131230727;
      public final static int string102 = 2131230722;
      public final static int string103 = 2131230725;
      public final static int string104 = 2131230726;
      public final static int string105 = 2131230738;
      public final static int string106 = 2131230740;
      public final static int string107 = 2131230739;
      public final static int string108 = 2131230735;
      public final static int string109 = 2131230734;
      public final static int string110 = 2131230732;
      public final static int string111 = 2131230743;
      public final static int string112 = 2131230742;
      public final static int string113 = 2131230744;
      public final static int string114 = 2131230741;
      public final static int string115 = 2131230747;
      public final static int string116 = 2131230746;
   }

   /**
    * Forty values filling 2131427328 to 2131427367 with no gap and no repeat; style3 is the lowest
    * and style10 the highest.
    */
   public final static class StyleIds {
      public final static int style1 = 2131427349;
      public final static int style2 = 2131427351;
      /**
       * Lowest style value; style33 (2131427329) and style34 (2131427330) follow it directly.
       */
      public final static int style3 = 2131427328;
      public final static int style4 = 2131427356;
      public final static int style5 = 2131427357;
      public final static int style6 = 2131427355;
      public final static int style7 = 2131427361;
      public final static int style8 = 2131427360;
      public final static int style9 = 2131427365;
      public final static int style10 = 2131427367;
      public final static int style11 = 2131427366;
      public final static int style12 = 2131427359;
      public final static int style13 = 2131427358;
      public final static int style14 = 2131427362;
      public final static int style15 = 2131427353;
      /**
       * style16 at 2131427335 sits just below style24 to style29, which run 2131427336 to
       * 2131427341, and those in turn sit just below style17 to style23 at 2131427342 to
       * 2131427348.
       */
      public final static int style16 = 2131427335;
      public final static int style17 = 2131427342;
      public final static int style18 = 2131427343;
      public final static int style19 = 2131427344;
      public final static int style20 = 2131427345;
      public final static int style21 = 2131427346;
      public final static int style22 = 2131427347;
      public final static int style23 = 2131427348;
      public final static int style24 = 2131427336;
      public final static int style25 = 2131427337;
      public final static int style26 = 2131427338;
      public final static int style27 = 2131427339;
      public final static int style28 = 2131427340;
      public final static int style29 = 2131427341;
      public final static int style30 = 2131427354;
      public final static int style31 = 2131427364;
      public final static int style32 = 2131427363;
      /**
       * style33 to style38 hold 2131427329, …330, …333, …334, …331 and …332, so the middle pair
       * and the last pair trade places numerically.
       */
      public final static int style33 = 2131427329;
      public final static int style34 = 2131427330;
      public final static int style35 = 2131427333;
      public final static int style36 = 2131427334;
      public final static int style37 = 2131427331;
      public final static int style38 = 2131427332;
      public final static int style39 = 2131427350;
      public final static int style40 = 2131427352;
   }

   /**
    * Each array is an ascending list of AttrIds values, and the twelve index fields are positions
    * into them: styleableIndex1 to styleableIndex6 take the values 0 to 5 once each, fitting
    * styleableArray1's six elements; styleableIndex7 to styleableIndex10 take 0 to 3, fitting
    * styleableArray2's four; styleableIndex11 and styleableIndex12 take 0 and 1, fitting
    * styleableArray3's two. Inserting a value into an array shifts every later position, so the
    * matching index fields must be renumbered with it.
    */
   public final static class StyleableIds {
      /**
       * Read against styleableArray1 these resolve in name order to attr1, attr3, attr4, attr8,
       * attr9 and attr11; for example index 4 gives 2130771978 (attr1) and index 5, held by
       * styleableIndex3, gives 2130771979 (attr4).
       */
      public final static int styleableIndex1 = 4;
      public final static int styleableIndex2 = 0;
      public final static int styleableIndex3 = 5;
      public final static int styleableIndex4 = 1;
      public final static int styleableIndex5 = 2;
      public final static int styleableIndex6 = 3;
      /**
       * Read against styleableArray2, styleableIndex7 to styleableIndex10 (0, 1, 2, 3) give attr2,
       * attr6, attr7 and attr12 in order.
       */
      public final static int styleableIndex7 = 0;
      public final static int styleableIndex8 = 1;
      public final static int styleableIndex9 = 2;
      public final static int styleableIndex10 = 3;
      /**
       * Read against styleableArray3, index 1 gives 2130771973 (attr5) and styleableIndex12's 0
       * gives 2130771972 (attr10).
       */
      public final static int styleableIndex11 = 1;
      public final static int styleableIndex12 = 0;
      /**
       * The arrays are not compile-time constants, so callers read them from this class at run
       * time; final fixes only the reference, and because every reader shares the same elements,
       * callers must treat them as read-only. This one holds attr3, attr8, attr9, attr11, attr1
       * and attr4, the values 2130771974 to 2130771979.
       */
      public final static int[] styleableArray1 = {2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979};
      /**
       * Holds attr2, attr6, attr7 and attr12, the values 2130771968 to 2130771971 in ascending
       * order.
       */
      public final static int[] styleableArray2 = {2130771968, 2130771969, 2130771970, 2130771971};
      /**
       * Holds attr10 and attr5 (2130771972, 2130771973); together the three arrays cover all
       * twelve AttrIds values once each.
       */
      public final static int[] styleableArray3 = {2130771972, 2130771973};
   }

   /**
    * Forty-five values: layout31 to layout45 (2130903223 to 2130903237) and layout1 to layout19
    * (2130903238 to 2130903256) form one gap-free run of 34, while layout20 to layout30 sit apart
    * in three short runs.
    */
   public final static class LayoutIds {
      /**
       * layout1 follows directly on layout45 numerically, so the run that starts at layout31
       * continues here up to layout19 at 2130903256.
       */
      public final static int layout1 = 2130903238;
      public final static int layout2 = 2130903239;
      public final static int layout3 = 2130903240;
      public final static int layout4 = 2130903241;
      public final static int layout5 = 2130903242;
      public final static int layout6 = 2130903243;
      public final static int layout7 = 2130903244;
      public final static int layout8 = 2130903245;
      public final static int layout9 = 2130903246;
      public final static int layout10 = 2130903247;
      public final static int layout11 = 2130903248;
      public final static int layout12 = 2130903249;
      public final static int layout13 = 2130903250;
      public final static int layout14 = 2130903251;
      public final static int layout15 = 2130903252;
      public final static int layout16 = 2130903253;
      public final static int layout17 = 2130903254;
      public final static int layout18 = 2130903255;
      public final static int layout19 = 2130903256;
      /**
       * layout20 to layout22 run 2130903059 to 2130903061, the lowest layout values.
       */
      public final static int layout20 = 2130903059;
      public final static int layout21 = 2130903060;
      public final static int layout22 = 2130903061;
      /**
       * layout23 to layout28 run 2130903107 to 2130903112 in name order.
       */
      public final static int layout23 = 2130903107;
      public final static int layout24 = 2130903108;
      public final static int layout25 = 2130903109;
      public final static int layout26 = 2130903110;
      public final static int layout27 = 2130903111;
      public final static int layout28 = 2130903112;
      /**
       * layout29 and layout30 are a pair at 2130903188 and 2130903189 with no other layout value
       * near them.
       */
      public final static int layout29 = 2130903188;
      public final static int layout30 = 2130903189;
      /**
       * Start of the run layout31 to layout45, 2130903223 to 2130903237, which ends one below
       * layout1.
       */
      public final static int layout31 = 2130903223;
      public final static int layout32 = 2130903224;
      public final static int layout33 = 2130903225;
      public final static int layout34 = 2130903226;
      public final static int layout35 = 2130903227;
      public final static int layout36 = 2130903228;
      public final static int layout37 = 2130903229;
      public final static int layout38 = 2130903230;
      public final static int layout39 = 2130903231;
      public final static int layout40 = 2130903232;
      public final static int layout41 = 2130903233;
      public final static int layout42 = 2130903234;
      public final static int layout43 = 2130903235;
      public final static int layout44 = 2130903236;
      public final static int layout45 = 2130903237;
   }

   /**
    * Single value, numerically between the AttrGroupIds values and the IdIds values, so it too
    * stays within a range no other nested class uses.
    */
   public final static class MenuIds {
      public final static int menu1 = 2131099650;
   }
}
