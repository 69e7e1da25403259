/*
 * Plain holder for a record's id and name plus optional state, type and price strings; the
 * two-argument constructor leaves those three null.
 */
package com.garberix.mpi;

public class ArrayStorer {
		String id;
		String name;
		String state;
		String type;
		String price;
		
		public ArrayStorer(String id,String name){
			this.id=id;
			this.name=name;
		}
		
		public ArrayStorer(String id,String name,String state,String type,String price){
			this.id=id;
			this.name=name;
			this.state=state;
			this.type=type;
			this.price=price;
		}
}
