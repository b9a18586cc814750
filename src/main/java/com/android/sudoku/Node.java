/*
 * Plain record of five Node links, a row number and a count.
 */
package com.android.sudoku;

class Node {
	Node U;
	Node D;
	Node L;
	Node R;
	Node C;
	int row;
	int count;
}
