/*
 * Holds fixed lists of integer ids as public static arrays with no methods or logic, so callers
 * read the fields directly. In every array the ids run in strictly ascending order with no
 * repeats. Because of that order, Arrays.binarySearch can find an id in any of them, and the
 * smaller values always come before the larger ones. Many ids recur across several arrays, and two
 * arrays hold identical contents while staying separate objects. No code here writes to the
 * elements after initialization, so any write through a field would be seen by every reader.
 */
package ui.attrs;

/**
 * Attribute id sets, each listing the resource ids of attributes that are read together.
 */
public final class AttrIds {

    /**
     * Twenty-nine ids, with 2130968626 at index 0 and 2130969135 at index 28. Any code that names
     * an entry by position depends on this layout, so inserting an id in the middle shifts every
     * later index by one.
     */
    public static final int[] attrSetAlpha = {
            2130968626,
            2130968628,
            2130968629,
            2130968740,
            2130968741,
            2130968742,
            2130968743,
            2130968744,
            2130968745,
            2130968761,
            2130968767,
            2130968768,
            2130968787,
            2130968830,
            2130968836,
            2130968841,
            2130968842,
            2130968844,
            2130968856,
            2130968868,
            2130968967,
            2130968981,
            2130968999,
            2130969003,
            2130969004,
            2130969052,
            2130969055,
            2130969125,
            2130969135
    };
    /**
     * With one element, its only valid index is 0. The same id also opens attrSetCapHotel and
     * attrSetCapVictor.
     */
    public static final int[] attrSetBravo  = {
            16842931
    };
    /**
     * This single id recurs in attrSetWhiskey, attrSetCapDelta and attrSetCapFoxtrot, and in each
     * of those three it is followed by 16843072.
     */
    public static final int[] attrSetCharlie  = {
            16843071
    };
    /**
     * Zero-length array: a loop over it runs no iterations, and any index access, even 0, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrSetDelta  = {
    };
    /**
     * Shares 2130968626, 2130968628, 2130968830, 2130969055 and 2130969135 with attrSetAlpha, and
     * adds 2130968717, which attrSetAlpha lacks.
     */
    public static final int[] attrSetEcho  = {
            2130968626,
            2130968628,
            2130968717,
            2130968830,
            2130969055,
            2130969135
    };
    /**
     * Kept sorted, so a new id between 2130968793 and 2130968857 would belong at index 1 and push
     * the current second id to index 2.
     */
    public static final int[] attrSetFoxtrot  = {
            2130968793,
            2130968857
    };
    /**
     * Starts with one smaller id, 16842994, followed by seven larger ones. 16842994 also appears
     * in attrSetWhiskeyTwo and attrSetCapEchoTwo.
     */
    public static final int[] attrSetGolf  = {
            16842994,
            2130968663,
            2130968664,
            2130968955,
            2130968956,
            2130968978,
            2130969027,
            2130969028
    };
    /**
     * Holds the same six ids in the same order as attrSetTangoTwo, but the two are distinct array
     * objects. == between them is false and Arrays.equals is true, and a write to one leaves the
     * other unchanged.
     */
    public static final int[] attrSetHotel  = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * Its second id, 16843161, is also the first entry of attrSetJuliett and the only entry of
     * attrSetUniformTwo.
     */
    public static final int[] attrSetIndia  = {
            16842960,
            16843161
    };
    /**
     * The last three ids are consecutive, so for i from 1 to 3 index i holds 16843848 + i, for
     * example 16843850 at index 2.
     */
    public static final int[] attrSetJuliett  = {
            16843161,
            16843849,
            16843850,
            16843851
    };
    /**
     * Three smaller ids sit at indexes 0 to 2 and three larger ones at 3 to 5. 2130968787 at index
     * 3 recurs in attrSetAlpha, attrSetTango, attrSetCapKilo, attrSetFoxtrotTwo and
     * attrSetRomeoTwo.
     */
    public static final int[] attrSetKilo  = {
            16842964,
            16843919,
            16844096,
            2130968787,
            2130968794,
            2130968946
    };
    /**
     * Four consecutive ids, so index i holds 2130969042 + i. For example, index 3 holds
     * 2130969045.
     */
    public static final int[] attrSetLima  = {
            2130969042,
            2130969043,
            2130969044,
            2130969045
    };
    /**
     * Two consecutive ids. While the order holds, Arrays.binarySearch for 2130968945 returns 1.
     */
    public static final int[] attrSetMike  = {
            2130968944,
            2130968945
    };
    /**
     * One smaller id at index 0 followed by three larger ones. The final pair, 2130969123 and
     * 2130969124, are adjacent numbers.
     */
    public static final int[] attrSetNovember  = {
            16843033,
            2130969039,
            2130969123,
            2130969124
    };
    /**
     * Same shape as attrSetNovember: one smaller id, then the consecutive run 2130969120 to
     * 2130969122 at indexes 1 to 3. 16843074 also appears in attrSetVictorTwo.
     */
    public static final int[] attrSetOscar  = {
            16843074,
            2130969120,
            2130969121,
            2130969122
    };
    /**
     * Seven ids, with indexes 1 to 4 holding the run 16843117 to 16843120. 16842804 at index 0
     * also opens attrSetQuebec, attrSetXray and attrSetCapAlphaTwo.
     */
    public static final int[] attrSetPapa  = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };
    /**
     * Twenty-one ids whose last four (2130968816, 2130968824, 2130969087, 2130969113) are also the
     * last four of attrSetYankeeTwo. An edit to that shared tail in one array does not carry over
     * to the other.
     */
    public static final int[] attrSetQuebec  = {
            16842804,
            2130968621,
            2130968622,
            2130968623,
            2130968624,
            2130968625,
            2130968772,
            2130968773,
            2130968774,
            2130968775,
            2130968777,
            2130968778,
            2130968779,
            2130968780,
            2130968813,
            2130968816,
            2130968824,
            2130968879,
            2130968948,
            2130969087,
            2130969113
    };
    /**
     * The longest array here at 125 entries: two smaller ids at indexes 0 and 1, then 123 larger
     * ones. The runs skip values, for example 2130968588 is followed by 2130968590, so an id's
     * index cannot be computed from its value and needs a search or scan.
     */
    public static final int[] attrSetRomeo  = {
            16842839,
            16842926,
            2130968576,
            2130968577,
            2130968578,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968590,
            2130968591,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968609,
            2130968610,
            2130968611,
            2130968612,
            2130968613,
            2130968620,
            2130968642,
            2130968656,
            2130968657,
            2130968658,
            2130968659,
            2130968660,
            2130968666,
            2130968667,
            2130968685,
            2130968690,
            2130968723,
            2130968724,
            2130968725,
            2130968726,
            2130968727,
            2130968728,
            2130968729,
            2130968730,
            2130968731,
            2130968734,
            2130968752,
            2130968764,
            2130968765,
            2130968766,
            2130968769,
            2130968771,
            2130968782,
            2130968783,
            2130968784,
            2130968785,
            2130968786,
            2130968841,
            2130968855,
            2130968951,
            2130968952,
            2130968953,
            2130968954,
            2130968957,
            2130968958,
            2130968959,
            2130968960,
            2130968961,
            2130968962,
            2130968963,
            2130968964,
            2130968965,
            2130968989,
            2130968990,
            2130968991,
            2130968998,
            2130969000,
            2130969007,
            2130969008,
            2130969009,
            2130969010,
            2130969019,
            2130969020,
            2130969021,
            2130969022,
            2130969035,
            2130969037,
            2130969059,
            2130969098,
            2130969099,
            2130969100,
            2130969101,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969109,
            2130969110,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969156,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169
    };
    /**
     * Six ids, with indexes 1 to 4 holding the run 2130968802 to 2130968805. 2130968630 at index 0
     * also starts attrSetCapKilo and attrSetCapZulu.
     */
    public static final int[] attrSetSierra  = {
            2130968630,
            2130968802,
            2130968803,
            2130968804,
            2130968805,
            2130968837
    };
    /**
     * Ten ids that share 2130968787, 2130968860, 2130968867, 2130968874 and 2130968977 with
     * attrSetFoxtrotTwo, though the entries around those differ.
     */
    public static final int[] attrSetTango  = {
            2130968787,
            2130968860,
            2130968864,
            2130968866,
            2130968867,
            2130968872,
            2130968873,
            2130968874,
            2130968878,
            2130968977
    };
    /**
     * The run has a gap: 2130968636 and 2130968637 sit at indexes 0 and 1, then 2130968638 is
     * skipped, so 2130968639 lands at index 2. The skipped id is the sole entry of
     * attrSetNovemberTwo.
     */
    public static final int[] attrSetUniform  = {
            2130968636,
            2130968637,
            2130968639,
            2130968640
    };
    /**
     * Single-element array; only index 0 is valid.
     */
    public static final int[] attrSetVictor  = {
            2130968614
    };
    /**
     * Thirteen ids: two smaller ones, then 2130968677 to 2130968682 at indexes 2 to 7 and
     * 2130968746 to 2130968750 at indexes 8 to 12.
     */
    public static final int[] attrSetWhiskey  = {
            16843071,
            16843072,
            2130968677,
            2130968678,
            2130968679,
            2130968680,
            2130968681,
            2130968682,
            2130968746,
            2130968747,
            2130968748,
            2130968749,
            2130968750
    };
    /**
     * Thirty-four ids, with five smaller ones first. 2130969012 and 2130969025 near the end also
     * appear together in attrSetCapKilo.
     */
    public static final int[] attrSetXray  = {
            16842804,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968687,
            2130968688,
            2130968689,
            2130968691,
            2130968692,
            2130968693,
            2130968695,
            2130968696,
            2130968697,
            2130968698,
            2130968699,
            2130968700,
            2130968705,
            2130968706,
            2130968707,
            2130968710,
            2130968711,
            2130968712,
            2130968713,
            2130968714,
            2130968715,
            2130968716,
            2130968835,
            2130968845,
            2130968849,
            2130969012,
            2130969025,
            2130969111,
            2130969114
    };
    /**
     * Six ids: 2130968701 to 2130968703 sit at indexes 1 to 3, and 2130969029 and 2130969030 close
     * the array at indexes 4 and 5.
     */
    public static final int[] attrSetYankee  = {
            2130968686,
            2130968701,
            2130968702,
            2130968703,
            2130969029,
            2130969030
    };
    /**
     * Sixteen ids, none below 2130968720. Indexes 3 to 9 hold the run 2130968795 to 2130968801, so
     * there index i holds 2130968792 + i.
     */
    public static final int[] attrSetZulu  = {
            2130968720,
            2130968721,
            2130968751,
            2130968795,
            2130968796,
            2130968797,
            2130968798,
            2130968799,
            2130968800,
            2130968801,
            2130969014,
            2130969016,
            2130969047,
            2130969125,
            2130969126,
            2130969136
    };
    /**
     * Two consecutive ids that sit just below 2130968891, where the long run in attrSetCapDelta
     * and attrSetCapFoxtrot begins.
     */
    public static final int[] attrSetCapAlpha  = {
            2130968889,
            2130968890
    };
    /**
     * Three ids. 16843173 at index 0 also opens attrSetCapRomeo, and 16843551 appears in
     * attrSetCapFoxtrot.
     */
    public static final int[] attrSetCapBravo  = {
            16843173,
            16843551,
            2130968615
    };
    /**
     * Because the ids stay sorted, adding 2130968665 would place it at index 2 and move the last
     * two ids to indexes 3 and 4.
     */
    public static final int[] attrSetCapCharlie  = {
            16843015,
            2130968661,
            2130968668,
            2130968669
    };
    /**
     * Sixty ids: five smaller ones, then larger ones including a run from 2130968891 to
     * 2130968931. The run resumes at 2130968933, so 2130968932, which attrSetCapHotel holds, is
     * absent here. An index worked out by offset from 2130968891 is right only up to 2130968931.
     */
    public static final int[] attrSetCapDelta  = {
            16842948,
            16843039,
            16843040,
            16843071,
            16843072,
            2130968633,
            2130968634,
            2130968684,
            2130968736,
            2130968737,
            2130968891,
            2130968892,
            2130968893,
            2130968894,
            2130968895,
            2130968896,
            2130968897,
            2130968898,
            2130968899,
            2130968900,
            2130968901,
            2130968902,
            2130968903,
            2130968904,
            2130968905,
            2130968906,
            2130968907,
            2130968908,
            2130968909,
            2130968910,
            2130968911,
            2130968912,
            2130968913,
            2130968914,
            2130968915,
            2130968916,
            2130968917,
            2130968918,
            2130968919,
            2130968920,
            2130968921,
            2130968922,
            2130968923,
            2130968924,
            2130968925,
            2130968926,
            2130968927,
            2130968928,
            2130968929,
            2130968930,
            2130968931,
            2130968933,
            2130968934,
            2130968935,
            2130968936,
            2130968937,
            2130968938,
            2130968939,
            2130968940,
            2130968943
    };
    /**
     * Two ids that are far apart in value but adjacent by index.
     */
    public static final int[] attrSetCapEcho  = {
            2130968738,
            2130968788
    };
    /**
     * Eighty ids, with twenty-seven smaller ones at indexes 0 to 26. The larger ids match
     * attrSetCapDelta's from 2130968633 onward, except that 2130968736 and 2130968943 are missing.
     * Entries at the same position in the two arrays therefore differ.
     */
    public static final int[] attrSetCapFoxtrot  = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968633,
            2130968634,
            2130968684,
            2130968737,
            2130968891,
            2130968892,
            2130968893,
            2130968894,
            2130968895,
            2130968896,
            2130968897,
            2130968898,
            2130968899,
            2130968900,
            2130968901,
            2130968902,
            2130968903,
            2130968904,
            2130968905,
            2130968906,
            2130968907,
            2130968908,
            2130968909,
            2130968910,
            2130968911,
            2130968912,
            2130968913,
            2130968914,
            2130968915,
            2130968916,
            2130968917,
            2130968918,
            2130968919,
            2130968920,
            2130968921,
            2130968922,
            2130968923,
            2130968924,
            2130968925,
            2130968926,
            2130968927,
            2130968928,
            2130968929,
            2130968930,
            2130968931,
            2130968933,
            2130968934,
            2130968935,
            2130968936,
            2130968937,
            2130968938,
            2130968939,
            2130968940
    };
    /**
     * Two ids. Arrays.binarySearch for any value between them returns -2, the negated insertion
     * point 1 minus one.
     */
    public static final int[] attrSetCapGolf  = {
            2130968876,
            2130969046
    };
    /**
     * Seven ids. 2130968932 at index 4 is the value that the long runs in attrSetCapDelta and
     * attrSetCapFoxtrot skip.
     */
    public static final int[] attrSetCapHotel  = {
            16842931,
            2130968886,
            2130968887,
            2130968888,
            2130968932,
            2130968941,
            2130968942
    };
    /**
     * Its two ids are also the first two entries of attrSetBravoTwo, at the same indexes 0 and 1.
     */
    public static final int[] attrSetCapIndia  = {
            2130968645,
            2130968646
    };
    /**
     * Eight ids, of which only the first two are consecutive. Arrays.binarySearch for 2130969116
     * returns 7.
     */
    public static final int[] attrSetCapJuliett  = {
            2130968618,
            2130968619,
            2130968632,
            2130968722,
            2130968776,
            2130968827,
            2130969034,
            2130969116
    };
    /**
     * Thirteen ids. Its first two, 2130968630 and 2130968631, also start attrSetCapZulu and follow
     * 16842964 in attrSetCapDeltaTwo.
     */
    public static final int[] attrSetCapKilo  = {
            2130968630,
            2130968631,
            2130968641,
            2130968787,
            2130968806,
            2130968807,
            2130968835,
            2130968843,
            2130968975,
            2130969002,
            2130969012,
            2130969025,
            2130969154
    };
    /**
     * Length 1, so only index 0 is valid.
     */
    public static final int[] attrSetCapLima  = {
            2130968635
    };
    /**
     * Two ids. 2130968870 also appears in attrSetGolfTwo.
     */
    public static final int[] attrSetCapMike  = {
            2130968870,
            2130968949
    };
    /**
     * Six consecutive ids, so index i holds 2130968817 + i for i from 0 to 5.
     */
    public static final int[] attrSetCapNovember  = {
            2130968817,
            2130968818,
            2130968819,
            2130968820,
            2130968821,
            2130968822
    };
    /**
     * Ten ids, five smaller and then five larger. 2130968824 at index 7 also appears in
     * attrSetQuebec and attrSetYankeeTwo.
     */
    public static final int[] attrSetCapOscar  = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130968815,
            2130968823,
            2130968824,
            2130968825,
            2130969145
    };
    /**
     * Two smaller ids, then one larger; the sorted order puts 2130968826 last.
     */
    public static final int[] attrSetCapPapa  = {
            16843017,
            16843264,
            2130968826
    };
    /**
     * Twelve ids, all below 16845000. The last four, 16844048 to 16844051, are consecutive, and
     * 16844052 continues that sequence as the second id of attrSetCapRomeo.
     */
    public static final int[] attrSetCapQuebec  = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    /**
     * Two ids. 16843173 also opens attrSetCapBravo.
     */
    public static final int[] attrSetCapRomeo  = {
            16843173,
            16844052
    };
    /**
     * Four widely spaced ids. Inserting an id smaller than 2130968762 would move all four up by
     * one index.
     */
    public static final int[] attrSetCapSierra  = {
            2130968762,
            2130968877,
            2130969036,
            2130969159
    };
    /**
     * The single id 16842948 is also the first entry of attrSetCapDelta, attrSetCapFoxtrot and
     * attrSetLimaTwo, and the second of attrSetCapUniform.
     */
    public static final int[] attrSetCapTango  = {
            16842948
    };
    /**
     * Nine ids: five smaller ones, including the run 16843046 to 16843048, followed by four larger
     * ones.
     */
    public static final int[] attrSetCapUniform  = {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968768,
            2130968770,
            2130968976,
            2130969024
    };
    /**
     * Four ids. 16842931 at index 0 matches attrSetBravo's sole entry and also opens
     * attrSetCapHotel.
     */
    public static final int[] attrSetCapVictor  = {
            16842931,
            16842996,
            16842997,
            16843137
    };
    /**
     * Two consecutive ids at indexes 0 and 1.
     */
    public static final int[] attrSetCapWhiskey  = {
            16843436,
            16843437
    };
    /**
     * Three ids, of which the last two are consecutive.
     */
    public static final int[] attrSetCapXray  = {
            2130968709,
            2130968853,
            2130968854
    };
    /**
     * Twenty-six ids, mostly in runs: 2130968670 to 2130968676 at indexes 2 to 8 and 2130969146 to
     * 2130969153 at indexes 16 to 23. 2130969155 and 2130969170 close the array.
     */
    public static final int[] attrSetCapYankee  = {
            2130968617,
            2130968627,
            2130968670,
            2130968671,
            2130968672,
            2130968673,
            2130968674,
            2130968675,
            2130968676,
            2130968880,
            2130968881,
            2130968882,
            2130968883,
            2130968966,
            2130968969,
            2130968970,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969153,
            2130969155,
            2130969170
    };
    /**
     * Sixteen ids whose last two form the whole of attrSetAlphaTwo. The same values sit at indexes
     * 14 and 15 here and at 0 and 1 there.
     */
    public static final int[] attrSetCapZulu  = {
            16843191,
            16843192,
            16843193,
            16843194,
            2130968630,
            2130968631,
            2130968754,
            2130968844,
            2130968846,
            2130968847,
            2130968848,
            2130968850,
            2130968851,
            2130969012,
            2130969048,
            2130969049
    };
    /**
     * Two consecutive ids. Arrays.binarySearch for 2130969049 returns 1.
     */
    public static final int[] attrSetAlphaTwo  = {
            2130969048,
            2130969049
    };
    /**
     * Thirty-two ids. The run 2130969088 to 2130969097 sits at indexes 18 to 27, so there index i
     * holds 2130969070 + i.
     */
    public static final int[] attrSetBravoTwo  = {
            2130968645,
            2130968646,
            2130968694,
            2130968704,
            2130968708,
            2130968723,
            2130968724,
            2130968730,
            2130968731,
            2130968733,
            2130968786,
            2130968814,
            2130968971,
            2130968972,
            2130968982,
            2130969015,
            2130969031,
            2130969083,
            2130969088,
            2130969089,
            2130969090,
            2130969091,
            2130969092,
            2130969093,
            2130969094,
            2130969095,
            2130969096,
            2130969097,
            2130969102,
            2130969107,
            2130969108,
            2130969112
    };
    /**
     * Six ids. Five of them recur in attrSetDeltaTwo, which has 16843233 where this array ends
     * with 16843232.
     */
    public static final int[] attrSetCharlieTwo  = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    /**
     * Twenty-three ids: thirteen smaller ones, then ten larger ones. 16843237 also appears in
     * attrSetXray, and 2130968850 and 2130968851 appear in attrSetCapZulu.
     */
    public static final int[] attrSetDeltaTwo  = {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968589,
            2130968607,
            2130968608,
            2130968616,
            2130968739,
            2130968850,
            2130968851,
            2130968983,
            2130969023,
            2130969141
    };
    /**
     * Nine ids. Indexes 1 to 6 hold the run 16843052 to 16843057, so there index i holds 16843051
     * + i.
     */
    public static final int[] attrSetEchoTwo  = {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969001,
            2130969050
    };
    /**
     * Twelve ids, three smaller and then nine larger. Ids shared with attrSetTango sit at
     * different indexes: 2130968860 is index 5 here but index 1 there.
     */
    public static final int[] attrSetFoxtrotTwo  = {
            16842964,
            16842973,
            16843039,
            2130968787,
            2130968829,
            2130968860,
            2130968863,
            2130968865,
            2130968867,
            2130968871,
            2130968874,
            2130968977
    };
    /**
     * Thirteen ids. 16843056 at index 0 is also part of the run in attrSetEchoTwo.
     */
    public static final int[] attrSetGolfTwo  = {
            16843056,
            16843090,
            2130968759,
            2130968760,
            2130968834,
            2130968861,
            2130968862,
            2130968869,
            2130968870,
            2130968875,
            2130968947,
            2130968950,
            2130969157
    };
    /**
     * Single-element array; only index 0 is valid.
     */
    public static final int[] attrSetHotelTwo  = {
            2130968997
    };
    /**
     * Three ids. 16843126 at index 0 also appears in attrSetSierraTwo.
     */
    public static final int[] attrSetIndiaTwo  = {
            16843126,
            16843465,
            2130968984
    };
    public static final int[] attrSetJuliettTwo  = {
            2130969041
    };
    /**
     * Two ids with a gap between them; 2130968986 and 2130968987 are absent.
     */
    public static final int[] attrSetKiloTwo  = {
            2130968985,
            2130968988
    };
    /**
     * Eleven ids. Indexes 2 to 6 hold the run 2130968808 to 2130968812.
     */
    public static final int[] attrSetLimaTwo  = {
            16842948,
            16842993,
            2130968808,
            2130968809,
            2130968810,
            2130968811,
            2130968812,
            2130968885,
            2130969011,
            2130969033,
            2130969040
    };
    public static final int[] attrSetMikeTwo  = {
            2130968858
    };
    /**
     * Its single id, 2130968638, is the value that attrSetUniform skips.
     */
    public static final int[] attrSetNovemberTwo  = {
            2130968638
    };
    /**
     * Seventeen ids, four smaller and then thirteen larger. 16843039 also appears in attrSetXray,
     * attrSetCapDelta, attrSetCapFoxtrot, attrSetFoxtrotTwo and attrSetRomeoTwo.
     */
    public static final int[] attrSetOscarTwo  = {
            16842970,
            16843039,
            16843296,
            16843364,
            2130968710,
            2130968735,
            2130968763,
            2130968828,
            2130968852,
            2130968884,
            2130969005,
            2130969006,
            2130969017,
            2130969018,
            2130969051,
            2130969056,
            2130969158
    };
    /**
     * Three ids, none consecutive, so each position has to be looked up rather than computed from
     * a value.
     */
    public static final int[] attrSetPapaTwo  = {
            2130968665,
            2130968732,
            2130969013
    };
    /**
     * Two consecutive ids. 2130969031 also appears in attrSetBravoTwo at index 16.
     */
    public static final int[] attrSetQuebecTwo  = {
            2130969031,
            2130969032
    };
    /**
     * Three ids. The first two also recur in several other arrays, and 2130968973 comes last.
     */
    public static final int[] attrSetRomeoTwo  = {
            16843039,
            2130968787,
            2130968973
    };
    /**
     * Five ids. 2130968999 at the end also appears in attrSetAlpha and attrSetCapBravoTwo.
     */
    public static final int[] attrSetSierraTwo  = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130968999
    };
    /**
     * A separate object holding the same six ids as attrSetHotel; editing one array does not alter
     * the other.
     */
    public static final int[] attrSetTangoTwo  = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * The single id 16843161 is also found in attrSetIndia and attrSetJuliett.
     */
    public static final int[] attrSetUniformTwo  = {
            16843161
    };
    /**
     * Fourteen ids. The last six form two runs, 2130969117 to 2130969119 and 2130969142 to
     * 2130969144.
     */
    public static final int[] attrSetVictorTwo  = {
            16843044,
            16843045,
            16843074,
            2130969026,
            2130969038,
            2130969057,
            2130969058,
            2130969060,
            2130969117,
            2130969118,
            2130969119,
            2130969142,
            2130969143,
            2130969144
    };
    /**
     * Three smaller ids. 16842754 also opens attrSetDeltaTwo, and 16843087 appears in attrSetXray.
     */
    public static final int[] attrSetWhiskeyTwo  = {
            16842754,
            16842994,
            16843087
    };
    /**
     * Twenty-five ids covering 2130969061 to 2130969086 with only 2130969083 missing. Index i
     * holds 2130969061 + i up to index 21, and 2130969062 + i from index 22. The missing id
     * appears in attrSetBravoTwo.
     */
    public static final int[] attrSetXrayTwo  = {
            2130969061,
            2130969062,
            2130969063,
            2130969064,
            2130969065,
            2130969066,
            2130969067,
            2130969068,
            2130969069,
            2130969070,
            2130969071,
            2130969072,
            2130969073,
            2130969074,
            2130969075,
            2130969076,
            2130969077,
            2130969078,
            2130969079,
            2130969080,
            2130969081,
            2130969082,
            2130969084,
            2130969085,
            2130969086
    };
    /**
     * Sixteen ids, twelve smaller and then four larger. The four larger ones equal the tail of
     * attrSetQuebec.
     */
    public static final int[] attrSetYankeeTwo  = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130968816,
            2130968824,
            2130969087,
            2130969113
    };
    /**
     * Twenty-eight ids. Indexes 2 to 10 hold the run 2130968647 to 2130968655, so there index i
     * holds 2130968645 + i.
     */
    public static final int[] attrSetZuluTwo  = {
            16842906,
            16843088,
            2130968647,
            2130968648,
            2130968649,
            2130968650,
            2130968651,
            2130968652,
            2130968653,
            2130968654,
            2130968655,
            2130968755,
            2130968756,
            2130968757,
            2130968758,
            2130968791,
            2130968792,
            2130968831,
            2130968832,
            2130968833,
            2130968838,
            2130968839,
            2130968840,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968996
    };
    /**
     * Three ids: 16842804, which is shared with attrSetPapa, attrSetQuebec and attrSetXray, then
     * two consecutive larger ids.
     */
    public static final int[] attrSetCapAlphaTwo  = {
            16842804,
            2130968789,
            2130968790
    };
    /**
     * Thirty ids. Indexes 5 to 10 hold 2130968740 to 2130968745, the same run that attrSetAlpha
     * keeps at indexes 3 to 8.
     */
    public static final int[] attrSetCapBravoTwo  = {
            16842927,
            16843072,
            2130968662,
            2130968718,
            2130968719,
            2130968740,
            2130968741,
            2130968742,
            2130968743,
            2130968744,
            2130968745,
            2130968967,
            2130968968,
            2130968974,
            2130968977,
            2130968979,
            2130968980,
            2130968999,
            2130969052,
            2130969053,
            2130969054,
            2130969125,
            2130969127,
            2130969128,
            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969133,
            2130969134
    };
    /**
     * Five ids. 16842752 at index 0 is the smallest value in any array of this class.
     */
    public static final int[] attrSetCapCharlieTwo  = {
            16842752,
            16842970,
            2130968986,
            2130968987,
            2130969115
    };
    /**
     * Three ids. 16842964 also opens attrSetKilo and attrSetFoxtrotTwo.
     */
    public static final int[] attrSetCapDeltaTwo  = {
            16842964,
            2130968630,
            2130968631
    };
    /**
     * Three smaller ids, the final two consecutive. 16842960 also appears in attrSetIndia,
     * attrSetCapFoxtrot, attrSetCharlieTwo and attrSetDeltaTwo.
     */
    public static final int[] attrSetCapEchoTwo  = {
            16842960,
            16842994,
            16842995
    };
}
